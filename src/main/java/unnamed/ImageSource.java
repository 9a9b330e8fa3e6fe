/*
 * A Surface-backed image producer: reports size and format, notifies a listener on an executor,
 * and can stop or close.
 */
package unnamed;

import android.view.Surface;
import java.util.concurrent.Executor;

public interface ImageSource {

  int getWidth();

  int getHeight();

  FrameImage getCropRect();

  void close();

  int getFormat();

  void stop();

  Surface getSurface();

  void setOutputCallback(ImageAvailableListener listener, Executor executor);

  int getFrameCount();

  FrameImage getCroppedSurface();
}
