/*
 * Holds the app's server URLs and a lazily created singleton that builds Retrofit services over
 * one shared OkHttpClient.Builder. The constructor configures that builder once with timeouts,
 * connection retry, an application interceptor and a Stetho network interceptor. The interceptor
 * rewrites request bodies to carry the stored API key. createService and createServiceNotBase each
 * build a fresh client and Retrofit from the builder, pointed at BASE_URL or FILE_URL, with scalar
 * and Gson converters and the RxJava call adapter. Every URL constant passes through backend()
 * when the class is initialised.
 */
package com.selrario.app.net;

import android.content.Context;
import android.text.TextUtils;

import com.selrario.app.utils.PreferencesManager;
import com.selrario.app.utils.TimeUtils;
import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class HttpUtils {

    private static final String TAG = "HttpUtils";
    /**
     * Computed once when the class loads, so the selrario.backend property has to be set before
     * HttpUtils is first touched to have any effect.
     */
    public static final String BASE_URL = backend("http://api.example/api/");

    public static final String FILE_URL = backend("http://files.example/");   // 文件、图片基础路径

    public static final String OFFICIAL_WEBSITE = backend("http://www.example/");   //官网

    public static final String SHARE_CLASS = backend("http://api.example/api/html/shareedu.php?id=");  //课程 分享

    public static final String SHARE_VOD = backend("http://api.example/api/html/sharevideo.php?id=");   //点播 分享
    public static final String SHARE_NEWS = backend("http://api.example/api/html/sharenews.php?id=");  //资讯 分享
    public static final String SHARE_LIVE = backend("http://api.example/api/html/sharelive.php?id=");   // 直播 分享

    /**
     * The given URL, or, when the system property selrario.backend holds a root URL such as
     * http://127.0.0.1:8800/, the same path on that root instead of the given host.
     */
    public static String backend(String url) {
        String root = System.getProperty("selrario.backend");
        return root == null ? url : url.replaceFirst("^http://[^/]+/", root);
    }

    private Retrofit retrofit;
    private static final int CONNECT_TIMEOUT = 5;

    private static HttpUtils instance;   //单例模式
    private OkHttpClient.Builder builder;


    private HttpUtils(Context context) {
        builder = new OkHttpClient.Builder();
        builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);  //添加重试机制

        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request request = chain.request();
                FormBody.Builder formbodybBuilder = new FormBody.Builder();
                RequestBody requestBody = request.body();

                // Both values come from preferences. The key is added only when it is non-empty,
                // its stored date equals TimeUtils.getNowDate(), and the request has a body.
                String apiKey = PreferencesManager.getInstance().getString("apiKey", null);
                String apiDate = PreferencesManager.getInstance().getString("api_date", null);

                // a body-less request (a GET such as the file download) stays as it is
                if (requestBody != null && !TextUtils.isEmpty(apiKey) && TextUtils.equals(apiDate, TimeUtils.getNowDate())) { //不为空
                    formbodybBuilder.add("k", apiKey);    // (现有参数)   PublicKey   key -value

                    request = request.newBuilder().post(formbodybBuilder.build()).build();
                }

                // For a form body, the field k is put first and the original fields are appended
                // after it. For example, a=1&b=2 is sent as k=<key>&a=1&b=2. With no valid key,
                // the same fields are rebuilt into a new form and still posted.
                if (requestBody instanceof FormBody) {
                    int size = ((FormBody) requestBody).size();

                    for (int i = 0; i < size; i++) {
                        formbodybBuilder.add(((FormBody) requestBody).name(i), ((FormBody) requestBody).value(i));
                    }

                    request = request.newBuilder().post(formbodybBuilder.build()).build();  //此时实现追加 PublicKey input

                } else if (requestBody instanceof MultipartBody) {
                    // A multipart body is rebuilt from its original parts, in order, with type
                    // multipart/form-data.
                    MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);

                    int size = ((MultipartBody) requestBody).size();
                    List<MultipartBody.Part> oldpart = ((MultipartBody) requestBody).parts();

                    for (int i = 0; i < size; i++) {
                        multipartBodyBuilder.addPart(oldpart.get(i));
                    }

                    request = request.newBuilder().post(multipartBodyBuilder.build()).build();
                }

                return chain.proceed(request);
            }
        });

        // As a network interceptor, Stetho sees each request after the application interceptor
        // above has rewritten it.
        builder.addNetworkInterceptor(new StethoInterceptor());
    }

    /**
     * 将header拦截器加入okhttp的请求实例中，并返回Retrofit实例
     *
     * @return retrofit实例
     */
    private Retrofit retrofitWithBase(boolean base) {
        // Each call builds a new OkHttpClient and Retrofit from the shared builder. Scalars is
        // registered before Gson, so String and primitive bodies are read as plain text and every
        // other type goes to Gson.
        Retrofit.Builder builder = new Retrofit.Builder();
        //将拦截器加入okhttp的请求实例中
        builder.client(this.builder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());

        if (base) {    // 请求普通JSON 数据
            builder.baseUrl(BASE_URL);
        } else {//item 封底图片
            builder.baseUrl(FILE_URL);
        }

        retrofit = builder.build();

        return retrofit;
    }

    /**
     * 创建retrofit服务客户端实例
     *
     * @param clz 实体类
     * @return 实例
     */
    public <T> T createService(Class<T> clz) {
        return retrofitWithBase(true).create(clz);
    }

    /**
     * 下载文件请求 baseURL  item 封底
     *
     * @param clz
     * @return 实体类
     */
    public <T> T createServiceNotBase(Class<T> clz) {
        return retrofitWithBase(false).create(clz);
    }

    /**
     * 单例获取对象
     *
     * @return 返回HttpUtils
     */
    public static synchronized HttpUtils getInstance(Context context) {
        // Synchronized so that concurrent first calls still create only one instance.
        if (instance == null) {
            return instance = new HttpUtils(context);
        } else
            return instance;
    }
}
