/*
 * Retrofit service for course data: lists, tabs, hot items, banners, class schedules, details,
 * likes and comments, each returned as an RxJava Observable of HttpResult. Methods with arguments
 * are @FormUrlEncoded, so each @Field becomes a form pair that the HttpUtils interceptor prefixes
 * with k when a valid key is stored. The three parameterless POSTs send an empty body, which that
 * interceptor replaces with a form holding only k under the same condition. Most calls share
 * education/education.php, and the a query parameter selects the action.
 */
package com.selrario.app.net.biz;

import com.selrario.app.bean.BannerInfo;
import com.selrario.app.bean.EduClass;
import com.selrario.app.bean.EduComment;
import com.selrario.app.bean.EduDetailInfo;
import com.selrario.app.bean.EduHotInfo;
import com.selrario.app.bean.EduInfo;
import com.selrario.app.bean.TabInfo;
import com.selrario.app.net.HttpResult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * sendEduComment and replyEduComment post to the same ac action and differ only by the extra ruid
 * field. Relative paths resolve against BASE_URL when the service is created through
 * HttpUtils.createService.
 */
public interface IEducationService {

    /**
     * 首页精彩课程  关注（列表筛选）页面共用
     */
    @FormUrlEncoded
    @POST("education/education.php?a=gel")
    Observable<HttpResult<List<EduInfo>>> getTechnologyList(@Field("n") int n, @Field("c") String c);

    /**
     * 首页  关注  初始
     */
    @POST("public/column.php?a=gec")
    Observable<HttpResult<List<TabInfo>>> getTechnologyTab();

    /**
     * 首页  精彩课程更多  热点
     */
    @POST("education/education.php?a=ghot")
    Observable<HttpResult<EduHotInfo>> getTechnologyHotList();

    /**
     * 首页  精彩课程更多banner
     */
    @POST("education/education.php?a=gcar")
    Observable<HttpResult<List<BannerInfo>>> getHotBanner();


    /**
     * 首页  精彩课程详情  课程表
     */
    @FormUrlEncoded
    @POST("education/education.php?a=gcbi")
    Observable<HttpResult<List<EduClass>>> getClassList(@Field("eid") String eid);


    /**
     * 首页  精彩课程详情
     */
    @FormUrlEncoded
    @POST("education/education.php?a=gebi")
    Observable<HttpResult<EduDetailInfo>> getEduDetail(@Field("eid") String eid, @Field("uid") String uid);

    /**
     * 首页  精彩课程详情  点赞
     */
    @FormUrlEncoded
    @POST("education/education.php?a=zan")
    Observable<HttpResult> getEduZan(@Field("eid") String eid, @Field("uid") String uid);

    /**
     * 首页  精彩课程详情  评论
     */
    @FormUrlEncoded
    @POST("education/education.php?a=gcobi")
    Observable<HttpResult<List<EduComment>>> getEduCommentList(@Field("eid") String eid, @Field("n") int n);


    /**
     * 首页  精彩课程详情  评论（发送）
     */
    @FormUrlEncoded
    @POST("education/education.php?a=ac")
    Observable<HttpResult> sendEduComment(@Field("eid") String eid, @Field("c") String c, @Field("uid") String uid);


    /**
     * 首页  精彩课程详情  评论（回复）
     */
    @FormUrlEncoded
    @POST("education/education.php?a=ac")
    Observable<HttpResult> replyEduComment(@Field("eid") String eid,
                                           @Field("c") String c,
                                           @Field("uid") String uid,
                                           @Field("ruid") String ruid);

    /**
     * 首页  精彩课程详情  点赞 评论
     */
    @FormUrlEncoded
    @POST("education/education.php?a=czan")
    Observable<HttpResult> eduCommentZan(@Field("cid") String cid);
}
