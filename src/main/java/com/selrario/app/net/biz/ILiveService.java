/*
 * Retrofit service for live streams: lists, tabs, banners, details, likes, comments and the danmu
 * room calls, each an Observable of HttpResult. getLiveList is overloaded: the single-int form
 * selects action gll_ls, while the (int, String) form selects gll. Comment sending and replying
 * share action ac, and the reply adds ruid. Danmu calls go to live/danmu.php: enterRoom and
 * leaveRoom post only lid, getDanmuList adds an int dn, and sendDanmu posts c with uid.
 */
package com.selrario.app.net.biz;

import com.selrario.app.bean.BannerInfo;
import com.selrario.app.bean.DanmuResult;
import com.selrario.app.bean.LiveComment;
import com.selrario.app.bean.LiveDetailInfo;
import com.selrario.app.bean.LiveInfo;
import com.selrario.app.bean.TabInfo;
import com.selrario.app.net.HttpResult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * getLiveTabInfo and getLiveBanner are the only calls without fields. They post an empty body,
 * which the HttpUtils interceptor turns into a form with just k when a valid key is stored.
 * getLiveTabInfo uses public/column.php like IEducationService.getTechnologyTab, but with action
 * glc instead of gec.
 */
public interface ILiveService {


    /**
     * 首页  直播
     */
    @FormUrlEncoded
    @POST("live/live.php?a=gll_ls")
    Observable<HttpResult<List<LiveInfo>>> getLiveList(@Field("n") int n);

    /**
     * 首页  直播点播  共用
     */
    @FormUrlEncoded
    @POST("live/live.php?a=gll")
    Observable<HttpResult<List<LiveInfo>>> getLiveList(@Field("n") int n, @Field("c") String c);

    /**
     * 直播首页标签
     */
    @POST("public/column.php?a=glc")
    Observable<HttpResult<List<TabInfo>>> getLiveTabInfo();

    /**
     * 直播首页banner
     */
    @POST("live/live.php?a=gcar")
    Observable<HttpResult<List<BannerInfo>>> getLiveBanner();


    /**
     * 首页 直播点播  评论
     */
    @FormUrlEncoded
    @POST("live/live.php?a=gcbi")
    Observable<HttpResult<List<LiveComment>>> getLiveCommentList(@Field("n") int n, @Field("lid") String lid);


    /**
     * 首页  直播 评论（发送）
     */
    @FormUrlEncoded
    @POST("live/live.php?a=ac")
    Observable<HttpResult> sendLiveComment(@Field("lid") String lid, @Field("c") String c, @Field("uid") String uid);


    /**
     * 首页  直播 评论（回复）
     */
    @FormUrlEncoded
    @POST("live/live.php?a=ac")
    Observable<HttpResult> replyLiveComment(@Field("lid") String lid,
                                            @Field("c") String c,
                                            @Field("uid") String uid,
                                            @Field("ruid") String ruid);

    /**
     * 首页  直播 评论 点赞
     */
    @FormUrlEncoded
    @POST("live/live.php?a=czan")
    Observable<HttpResult> liveCommentZan(@Field("cid") String cid);


    /**
     * 首页 直播点播  详情
     */
    @FormUrlEncoded
    @POST("live/live.php?a=glbi")
    Observable<HttpResult<LiveDetailInfo>> getLiveDetail(@Field("lid") String lid, @Field("uid") String uid);

    /**
     * 首页 直播点播  详情  点赞
     */
    @FormUrlEncoded
    @POST("live/live.php?a=zan")
    Observable<HttpResult> getLiveZan(@Field("lid") String lid, @Field("uid") String uid);


    /**
     * 首页 直播点播  详情  弹幕 进入房间
     */
    @FormUrlEncoded
    @POST("live/danmu.php?a=in")
    Observable<HttpResult> enterRoom(@Field("lid") String lid);

    /**
     * 首页 直播点播  详情  弹幕 离开
     */
    @FormUrlEncoded
    @POST("live/danmu.php?a=out")
    Observable<HttpResult> leaveRoom(@Field("lid") String lid);


    /**
     * 首页 直播点播  详情  弹幕 获取
     */
    @FormUrlEncoded
    @POST("live/danmu.php?a=gd")
    Observable<HttpResult<DanmuResult>> getDanmuList(@Field("lid") String lid, @Field("dn") int dn);


    /**
     * 首页 直播点播  详情  弹幕 发送
     */
    @FormUrlEncoded
    @POST("live/danmu.php?a=sd")
    Observable<HttpResult> sendDanmu(@Field("lid") String lid, @Field("c") String c, @Field("uid") String uid);
}
