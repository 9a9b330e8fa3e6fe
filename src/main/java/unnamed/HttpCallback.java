/*
 * Receives the outcome of an HTTP call: an IOException or a response.
 */
package unnamed;

import java.io.IOException;

public interface HttpCallback {

  void onFailure(HttpCall call, IOException exception);

  void onResponse(HttpCall call, HttpResponse response) throws IOException;
}
