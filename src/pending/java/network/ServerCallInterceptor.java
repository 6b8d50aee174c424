/*
 * Ends an OkHttp interceptor chain by performing the exchange itself; it never calls proceed. It
 * calls writeRequestHeaders on exchange.e, sends the request body when allowed, finishes the
 * request, reads response headers, stamps timing and handshake data, and attaches a streaming
 * body. Each IOException from writing, flushing, finishing or opening the body is passed to
 * exchange.e before being rethrown.
 */
package network;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import http.AppContextHolder;

import java.io.IOException;
import java.net.ProtocolException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.connection.Exchange;

import okio.RealBufferedSink;
import okio.RealBufferedSource;
import okio.Sink;
import okio.Source;

import util.HttpUtil;

@Instrumented
public final class ServerCallInterceptor implements Interceptor {

  /**
   * When true, a 101 status yields an empty body instead of reading one from the stream.
   */
  public final boolean forWebSocket;

  public ServerCallInterceptor(boolean forWebSocket) {
    this.forWebSocket = forWebSocket;
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    // Needs a RealInterceptorChain with an exchange attached; otherwise ClassCastException or
    // IllegalStateException.
    RealInterceptorChain realChain = (RealInterceptorChain) chain;
    Exchange exchange = realChain.exchange;
    if (exchange == null) {
      throw new IllegalStateException();
    }
    Request request = realChain.request;

    long sentRequestMillis = System.currentTimeMillis();

    try {
      exchange.e.writeRequestHeaders(request);
    } catch (IOException e) {
      exchange.e(e);
      throw e;
    }

    Response.Builder responseBuilder = null;
    Response response;

    // A body is sent only if permitsRequestBody accepts request.b and request.d_4 is non-null;
    // otherwise exchange.a.d is called and nothing is written.
    if (AppContextHolder.permitsRequestBody(request.b) && request.d_4 != null) {

      // with "Expect: 100-continue" the response headers are read before the body is sent
      if ("100-continue".equalsIgnoreCase(request.c.c("Expect"))) {
        try {
          exchange.e.flushRequest();
        } catch (IOException e) {
          exchange.e(e);
          throw e;
        }

        responseBuilder = exchange.d(true);
      }

      // Null here means no headers were read early, so the body is written: the sink from
      // exchange.c is buffered, filled by request.d_4.c, then closed, which flushes it.
      if (responseBuilder == null) {
        Sink requestBodyOut = exchange.c(request, false);
        RealBufferedSink bufferedRequestBody = new RealBufferedSink(requestBodyOut);
        request.d_4.c(bufferedRequestBody);
        bufferedRequestBody.close();
      } else {
        // Headers already arrived, so no body is written; getConnection().i() follows when
        // exchange.b().g() is false.
        exchange.a.d(exchange, true, false, null);
        if (!exchange.b().g()) {
          exchange.e.getConnection().i();
        }
      }
    } else {
      exchange.a.d(exchange, true, false, null);
    }

    try {
      exchange.e.finishRequest();
    } catch (IOException e) {
      exchange.e(e);
      throw e;
    }

    if (responseBuilder == null) {
      responseBuilder = exchange.d(false);
    }

    response =
        responseBuilder
            .request(request)
            .handshake(exchange.b().f)
            .sentRequestAtMillis(sentRequestMillis)
            .receivedResponseAtMillis(System.currentTimeMillis())
            .build();

    int code = response.f;
    // A 100 here is an interim reply, so the next headers are read and code replaced; e.g. 100
    // then 200 leaves 200 for the checks below.
    if (code == 100) {
      response = exchange.d(false)
              .request(request)
              .handshake(exchange.b().f)
              .sentRequestAtMillis(sentRequestMillis)
              .receivedResponseAtMillis(System.currentTimeMillis())
              .build();

      code = response.f;
    }

    // Only applies when built with forWebSocket; a 101 otherwise gets its body read like any other
    // response.
    if (forWebSocket && code == 101) {
      // a protocol switch gets an empty body
      Response.Builder returnedResponseBuilder;
      if (!((Object) response instanceof Response.Builder)) {
        returnedResponseBuilder = new Response.Builder(response);
      } else {
        returnedResponseBuilder = OkHttp3Instrumentation.newBuilder((Response.Builder) (Object) response);
      }

      ResponseBody emptyBody = HttpUtil.EMPTY_RESPONSE;
      response = (!(returnedResponseBuilder instanceof Response.Builder) ? returnedResponseBuilder.body(emptyBody) : OkHttp3Instrumentation.body(returnedResponseBuilder, emptyBody)).build();
    } else {
      Response.Builder returnedResponseBuilder;
      if (!((Object) response instanceof Response.Builder)) {
        returnedResponseBuilder = new Response.Builder(response);
      } else {
        returnedResponseBuilder = OkHttp3Instrumentation.newBuilder((Response.Builder) (Object) response);
      }

      RealResponseBody responseBody;
      try {
        // Content-Type and reportedContentLength describe the body; the opened source is wrapped
        // in a ResponseBodySource bound to that length, then buffered.
        String contentType = response.i.c("Content-Type");
        long contentLength = exchange.e.reportedContentLength(response);
        Source source = exchange.e.openResponseBodySource(response);
        Exchange.ResponseBodySource bodySource = exchange.new ResponseBodySource(source, contentLength);
        responseBody = new RealResponseBody(contentType, contentLength, new RealBufferedSource(bodySource));
      } catch (IOException e) {
        exchange.e(e);
        throw e;
      }

      response = (!(returnedResponseBuilder instanceof Response.Builder) ? returnedResponseBuilder.body(responseBody) : OkHttp3Instrumentation.body(returnedResponseBuilder, responseBody)).build();
    }

    // A Connection value of close, matched case-insensitively, in response.d.c or else in
    // response.i leads to getConnection().i().
    if ("close".equalsIgnoreCase(response.d.c.c("Connection"))) {
      exchange.e.getConnection().i();
    } else if ("close".equalsIgnoreCase(response.i.c("Connection"))) {
      exchange.e.getConnection().i();
    }

    // Statuses 204 and 205 carry no content, so e.g. a 204 whose response.j_4 reports
    // contentLength 12 fails with ProtocolException.
    if ((code == 204 || code == 205) && response.j_4.contentLength() > 0) {
      throw new ProtocolException(
          "HTTP " + code + " had non-zero Content-Length: " + response.j_4.contentLength());
    }

    return response;
  }

}
