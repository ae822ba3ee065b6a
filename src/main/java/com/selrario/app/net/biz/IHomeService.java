/*
 * Retrofit service for home-screen data and search. Five parameterless calls fetch index data, the
 * top image, recommendations, banners and hot search keys, each posting an empty body. Five search
 * methods all post to search/search.php?a=s with the same n, kw and type fields. They differ only
 * in the element type Gson decodes the result into: VodInfo, FamousInfo, EduInfo, LiveInfo or
 * NewsInfo.
 */
package com.selrario.app.net.biz;

import com.selrario.app.bean.BannerInfo;
import com.selrario.app.bean.EduInfo;
import com.selrario.app.bean.FamousInfo;
import com.selrario.app.bean.IndexData;
import com.selrario.app.bean.IndexRecommend;
import com.selrario.app.bean.LiveInfo;
import com.selrario.app.bean.NewsInfo;
import com.selrario.app.bean.SearchHotKey;
import com.selrario.app.bean.TopImg;
import com.selrario.app.bean.VodInfo;
import com.selrario.app.net.HttpResult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Picking a search method fixes only the Java class Gson uses. The requests are identical in
 * shape, so the server can tell them apart only by the values sent in n, kw and type. getIndexData
 * and getBannerImg share first/first.php and differ by action.
 */
public interface IHomeService {

    /**
     * 首页-数据
     */
    @POST("first/first.php?a=glist")
    Observable<HttpResult<IndexData>> getIndexData();

    /**
     * 首页-Top大图
     */
    @POST("first/first.php?a=gti")
    Observable<HttpResult<TopImg>> getTopImg();

    /**
     * 首页-推荐
     */
    @POST("recommend/recommend.php?a=gfrl")
    Observable<HttpResult<List<IndexRecommend>>> getIndexRecommend();

    /**
     * 首页-获取Banner
     */
    @POST("first/first.php?a=gcar")
    Observable<HttpResult<List<BannerInfo>>> getBannerImg();

    /**
     * 搜索关键字
     */
    @POST("search/search.php?a=kw")
    Observable<HttpResult<List<SearchHotKey>>> getSearchKey();


    /**
     * 搜索网页点播列表
     */
    @FormUrlEncoded
    @POST("search/search.php?a=s")
    Observable<HttpResult<List<VodInfo>>> getSearchVod(@Field("n") int n,
                                                       @Field("kw") String kw,
                                                       @Field("type") int type);

    /**
     * 搜索网页艺术家列表
     */
    @FormUrlEncoded
    @POST("search/search.php?a=s")
    Observable<HttpResult<List<FamousInfo>>> getSearchFamous(@Field("n") int n,
                                                             @Field("kw") String kw,
                                                             @Field("type") int type);


    /**
     * 搜索网页课程列表
     */
    @FormUrlEncoded
    @POST("search/search.php?a=s")
    Observable<HttpResult<List<EduInfo>>> getSearchClass(@Field("n") int n,
                                                         @Field("kw") String kw,
                                                         @Field("type") int type);


    /**
     * 搜索直播列表
     */
    @FormUrlEncoded
    @POST("search/search.php?a=s")
    Observable<HttpResult<List<LiveInfo>>> getSearchLive(@Field("n") int n,
                                                         @Field("kw") String kw,
                                                         @Field("type") int type);

    /**
     * 搜索资讯列表
     */
    @FormUrlEncoded
    @POST("search/search.php?a=s")
    Observable<HttpResult<List<NewsInfo>>> getSearchNews(@Field("n") int n,
                                                         @Field("kw") String kw,
                                                         @Field("type") int type);

}
