/*
 * Declares the news endpoints as a Retrofit interface: tab columns, the banner, paged lists per
 * column, the hot list, article detail, likes, paged comments, and posting or replying to
 * comments. Every call is a POST returning an HttpResult-wrapped RxJava Observable. Calls without
 * arguments omit @FormUrlEncoded because Retrofit requires at least one field on form-encoded
 * methods.
 */
package com.selrario.app.net.biz;

import com.selrario.app.bean.BannerInfo;
import com.selrario.app.bean.NewsComment;
import com.selrario.app.bean.NewsDetailInfo;
import com.selrario.app.bean.NewsHotInfo;
import com.selrario.app.bean.NewsInfo;
import com.selrario.app.bean.TabInfo;
import com.selrario.app.net.HttpResult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The field "c" means the column id in getNewsListInfo but the comment text in sendComment and
 * replyComment. Those two share one endpoint, and a reply differs only by the extra "ruid". The
 * like calls newsZan and commentZan send just the item id, with no user id.
 */
public interface INewsService {

    //获取头条新闻导航信息
    @POST("public/column.php?a=gnc")
    Observable<HttpResult<List<TabInfo>>> getNewsTabInfo();

    //获取头条新闻banner
    @POST("news/news.php?a=gcar")
    Observable<HttpResult<List<BannerInfo>>> getNewsHotBanner();

    //获取新闻列表
    @FormUrlEncoded
    @POST("news/news.php?a=gnl")
    Observable<HttpResult<List<NewsInfo>>> getNewsListInfo(@Field("n") int n,
                                                        @Field("c") String id);

    //获取头条新闻热榜
    @POST("news/news.php?a=ghot")
    Observable<HttpResult<NewsHotInfo>> getNewsHotList();

    //获取头条新闻详情
    @FormUrlEncoded
    @POST("news/news.php?a=gnbi")
    Observable<HttpResult<NewsDetailInfo>> getNewsDetailInfo(@Field("nid") String nid,
                                                             @Field("uid") String uid);

    //给新闻点赞
    @FormUrlEncoded
    @POST("news/news.php?a=zan")
    Observable<HttpResult> newsZan(@Field("nid") String nid);

    //获取评论列表
    @FormUrlEncoded
    @POST("news/news.php?a=gcbi")
    Observable<HttpResult<List<NewsComment>>> getCommentList(@Field("n") int n,
                                                            @Field("nid") String nid);

    //给评论点赞
    @FormUrlEncoded
    @POST("news/news.php?a=czan")
    Observable<HttpResult> commentZan(@Field("cid") String cid);

    //发表评论
    @FormUrlEncoded
    @POST("news/news.php?a=ac")
    Observable<HttpResult> sendComment(@Field("nid") String nid,
                                       @Field("c") String content,
                                       @Field("uid") String uid);

    //回复评论
    @FormUrlEncoded
    @POST("news/news.php?a=ac")
    Observable<HttpResult> replyComment(@Field("nid") String nid,
                                        @Field("c") String content,
                                        @Field("uid") String uid,
                                        @Field("ruid") String ruid);
}
