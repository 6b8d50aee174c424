/*
 * Stream-level operations for an HTTP request and response over OkHttp: write request headers,
 * create a body sink for a given length, flush and finish the request, read response headers,
 * report the body length and open its source; getConnection exposes the RealConnection.
 */
package network;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealConnection;

import okio.Sink;
import okio.Source;

public interface HttpStream {
  void finishRequest() throws IOException;

  void writeRequestHeaders(Request request) throws IOException;

  void flushRequest() throws IOException;

  void cancel();

  long reportedContentLength(Response response) throws IOException;

  Source openResponseBodySource(Response response) throws IOException;

  Sink createRequestBody(Request request, long contentLength) throws IOException;

  Response.Builder readResponseHeaders(boolean expectContinue) throws IOException;

  RealConnection getConnection();
}
