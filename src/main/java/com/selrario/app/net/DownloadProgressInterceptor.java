/*
 * An OkHttp interceptor that lets the request through and then wraps the response body, so that
 * each read from the body reports progress to the listener. The wrapper passes the content type
 * and length through unchanged. Its source() builds, once, a buffered source over a
 * ForwardingSource that keeps a running byte total. The listener runs on whatever thread reads the
 * body, after every read. It receives the total so far, the declared length and whether the end
 * was reached.
 */
package com.selrario.app.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 下载拦截器: 读取响应体时把已读字节数和总长度报告给ProgressResponseListener
 */
public class DownloadProgressInterceptor implements Interceptor {

    private ProgressResponseListener listener;

    public DownloadProgressInterceptor(ProgressResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        // The body is only wrapped here, not read, so progress is reported while the caller
        // consumes it.
        return originalResponse.newBuilder()
                .body(new ProgressResponseBody(originalResponse.body(), listener))
                .build();
    }

    private static class ProgressResponseBody extends ResponseBody {

        private final ResponseBody responseBody;
        private final ProgressResponseListener listener;
        private BufferedSource bufferedSource;

        ProgressResponseBody(ResponseBody responseBody, ProgressResponseListener listener) {
            this.responseBody = responseBody;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (bufferedSource == null) {
                // Built on the first call and cached, so repeated source() calls share one stream
                // and one running total.
                bufferedSource = Okio.buffer(source(responseBody.source()));
            }
            return bufferedSource;
        }

        private Source source(Source source) {
            return new ForwardingSource(source) {
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // read() returns -1 at the end of the body
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    // Also called on the final read that returns -1, with done set to true. The
                    // length passed is -1 when the server declared none, as with chunked bodies.
                    listener.onResponseProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                    return bytesRead;
                }
            };
        }
    }
}
