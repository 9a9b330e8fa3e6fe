/*
 * An HTTP response with status code, optional body and header strings; closing it closes the body
 * if present.
 */
package unnamed;

import java.io.IOException;

public final class HttpResponse {

  public final int code;
  public final ResponseBody body;
  public final String[] headers;

  public HttpResponse(int code, ResponseBody body, String[] headers) {
    this.code = code;
    this.body = body;
    this.headers = headers;
  }

  public void close() throws IOException {
    if (body != null) {
      body.close();
    }
  }
}
