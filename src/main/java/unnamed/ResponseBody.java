/*
 * Reads an input stream fully as UTF-8 text, and closes it.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class ResponseBody {

  private final InputStream source;

  public ResponseBody(InputStream source) {
    this.source = source;
  }

  public String string() throws IOException {
    // Consumes the stream, so a later call sees only bytes not yet read.
    return new String(source.readAllBytes(), StandardCharsets.UTF_8);
  }

  public void close() throws IOException {
    source.close();
  }
}
