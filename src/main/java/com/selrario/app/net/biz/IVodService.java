/*
 * Declares the video endpoints as a Retrofit interface that mirrors the news one: tab columns,
 * banner, paged lists per column, hot list, detail, likes, paged comments, and posting or replying
 * to comments. Each method is a POST returning an HttpResult-wrapped RxJava Observable, with form
 * fields only where arguments exist.
 */
package com.selrario.app.net.biz;

import com.selrario.app.bean.BannerInfo;
import com.selrario.app.bean.TabInfo;
import com.selrario.app.bean.VodComment;
import com.selrario.app.bean.VodDetailInfo;
import com.selrario.app.bean.VodHotInfo;
import com.selrario.app.bean.VodInfo;
import com.selrario.app.net.HttpResult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Unlike the news like call, getVodZan also sends the user id. vodSendComment and vodReplyComment
 * post to the same endpoint, and a reply adds only "ruid". As in the news service, "c" is the
 * column id for getVodList but the comment text for the comment calls. "n" pages both the video
 * list and the comment list.
 */
public interface IVodService {

    //获取视频导航信息
    @POST("public/column.php?a=gvc")
    Observable<HttpResult<List<TabInfo>>> getVodTabInfo();

    //获取视频轮播
    @POST("video/video.php?a=gcar")
    Observable<HttpResult<List<BannerInfo>>> getVodBanner();

    //获取视频列表
    @FormUrlEncoded
    @POST("video/video.php?a=gvl")
    Observable<HttpResult<List<VodInfo>>> getVodList(@Field("n") int n,
                                                     @Field("c") String columnId);
    //获取视频热榜
    @POST("video/video.php?a=ghot")
    Observable<HttpResult<VodHotInfo>> getVodHotList();

    //获取视频详情
    @FormUrlEncoded
    @POST("video/video.php?a=gvbi")
    Observable<HttpResult<VodDetailInfo>> getVodDetail(@Field("vid") String vid,
                                                       @Field("uid") String uid);
    //视频点赞
    @FormUrlEncoded
    @POST("video/video.php?a=zan")
    Observable<HttpResult> getVodZan(@Field("vid") String vid,
                                     @Field("uid") String uid);

    //获取评论列表
    @FormUrlEncoded
    @POST("video/video.php?a=gcbi")
    Observable<HttpResult<List<VodComment>>> getVodCommentList(@Field("n") int n,
                                                             @Field("vid") String vid);

    //给评论点赞
    @FormUrlEncoded
    @POST("video/video.php?a=czan")
    Observable<HttpResult> vodCommentZan(@Field("cid") String cid);

    //发表评论
    @FormUrlEncoded
    @POST("video/video.php?a=ac")
    Observable<HttpResult> vodSendComment(@Field("vid") String vid,
                                       @Field("c") String content,
                                       @Field("uid") String uid);

    //回复评论
    @FormUrlEncoded
    @POST("video/video.php?a=ac")
    Observable<HttpResult> vodReplyComment(@Field("vid") String vid,
                                        @Field("c") String content,
                                        @Field("uid") String uid,
                                        @Field("ruid") String ruid);

}
