/*
 * Retrofit service for artist data: artist lists and details, works and work details, and related
 * news, video-on-demand and live lists. Each call returns an Observable of HttpResult and posts to
 * arter/arter.php, with the action in the a query parameter. Every method is @FormUrlEncoded, so
 * its fields form the body that the HttpUtils interceptor rebuilds with k placed first.
 */
package com.selrario.app.net.biz;

import com.selrario.app.bean.FamousDetail;
import com.selrario.app.bean.FamousDetailInfo;
import com.selrario.app.bean.FamousInfo;
import com.selrario.app.bean.FamousWorks;
import com.selrario.app.bean.FamousWorksDetail;
import com.selrario.app.bean.LiveInfo;
import com.selrario.app.bean.NewsInfo;
import com.selrario.app.bean.VodInfo;
import com.selrario.app.net.HttpResult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * getFamousDetail is overloaded. The (aid, uid) form calls action gabi and yields
 * FamousDetailInfo, while the aid-only form calls gai and yields FamousDetail. Java picks between
 * them by argument count. getWorksList and getFamousWorksList both return FamousWorks lists; the
 * latter adds an aid field and uses action gaol.
 */
public interface IFamousService {

    /**
     * 德艺双馨艺术家列表
     */
    @FormUrlEncoded
    @POST("arter/arter.php?a=gal")
    Observable<HttpResult<List<FamousInfo>>> getFamousList(@Field("n") int n);

    /**
     * 德艺双馨艺术家信息
     */
    @FormUrlEncoded
    @POST("arter/arter.php?a=gabi")
    Observable<HttpResult<FamousDetailInfo>> getFamousDetail(@Field("aid") String aid,@Field("uid") String uid);

    /**
     * 专栏-作品列表
     */
    @FormUrlEncoded
    @POST("arter/arter.php?a=gol")
    Observable<HttpResult<List<FamousWorks>>> getWorksList(@Field("n") int n);

    /**
     * 德艺双馨-作品列表
     */
    @FormUrlEncoded
    @POST("arter/arter.php?a=gaol")
    Observable<HttpResult<List<FamousWorks>>> getFamousWorksList(@Field("aid") String aid,@Field("n") int n);


    /**
     * 专栏-音乐画册
     */
    @FormUrlEncoded
    @POST("arter/arter.php?a=goi")
    Observable<HttpResult<FamousWorksDetail>> getFamousWorkDetail(@Field("oid") String oid, @Field("uid") String uid);


    /**
     * 德艺双馨-作品列表-相关资讯列表
     */
    @FormUrlEncoded
    @POST("arter/arter.php?a=ganl")
    Observable<HttpResult<List<NewsInfo>>> getFamousNewsList(@Field("aid") String aid,@Field("n") int n);

    /**
     * 德艺双馨-作品列表-相关点播列表
     */
    @FormUrlEncoded
    @POST("arter/arter.php?a=gavl")
    Observable<HttpResult<List<VodInfo>>> getFamousVodList(@Field("aid") String aid,@Field("n") int n);

    /**
     * 德艺双馨-作品列表-相关直播列表
     */
    @FormUrlEncoded
    @POST("arter/arter.php?a=gall")
    Observable<HttpResult<List<LiveInfo>>> getFamousLiveList(@Field("aid") String aid,@Field("n") int n);

    /**
     * 获取老音乐人接口
     */
    @FormUrlEncoded
    @POST("arter/arter.php?a=gai")
    Observable<HttpResult<FamousDetail>> getFamousDetail(@Field("aid") String aid);
}
