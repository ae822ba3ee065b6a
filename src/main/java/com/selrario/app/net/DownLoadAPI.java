/*
 * Builds a Retrofit instance for downloads. Its OkHttp client passes each call through a
 * DownloadProgressInterceptor, which is given the caller's ProgressResponseListener. Only the
 * connect timeout is set to 15 seconds; read and write timeouts keep OkHttp's defaults.
 */
package com.selrario.app.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class DownLoadAPI {
    private Retrofit retrofit;
    private static final int DEFAULT_TIMEOUT = 15;

    public DownLoadAPI(ProgressResponseListener progressResponseListener) {
        /*创建拦截器*/
        DownloadProgressInterceptor interceptor = new DownloadProgressInterceptor(progressResponseListener);
        /*构建okHttp client*/
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();

        // No converter or call adapter factories are added, so services created from it are
        // limited to Retrofit's built-in types such as Call<ResponseBody>.
        retrofit = new Retrofit
                .Builder()
                .baseUrl(HttpUtils.BASE_URL)
                .client(client)
                .build();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
