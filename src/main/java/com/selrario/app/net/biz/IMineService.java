/*
 * Declares the "mine" area endpoints as a Retrofit interface returning HttpResult-wrapped RxJava
 * Observables. The main groups are recommendations, favourites, my replies, coupons, purchased
 * classes, orders, and a set of page-content queries that each return a MineWeb. Five favourites
 * methods hit one endpoint and differ only in the "type" value the caller sends and in the element
 * type Gson-style decoding must produce. CollectResultPresenter calls these with type codes 1 to 5
 * and an item offset in "n".
 */
package com.selrario.app.net.biz;

import com.selrario.app.bean.CouponInfo;
import com.selrario.app.bean.EduInfo;
import com.selrario.app.bean.FamousInfo;
import com.selrario.app.bean.IndexRecommend;
import com.selrario.app.bean.LiveInfo;
import com.selrario.app.bean.MineOrderInfo;
import com.selrario.app.bean.MineReply;
import com.selrario.app.bean.MineWeb;
import com.selrario.app.bean.NewsInfo;
import com.selrario.app.bean.VodInfo;
import com.selrario.app.net.HttpResult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface IMineService {

    //推荐
    @POST("recommend/recommend.php?a=gml")
    Observable<HttpResult<List<IndexRecommend>>> getMineRecommend();

    //收藏列表新闻
    @FormUrlEncoded
    @POST("ucenter/ucenter.php?a=gmc")
    Observable<HttpResult<List<NewsInfo>>> getCollectNews(@Field("n") int n,
                                                            @Field("uid") String uid,
                                                            @Field("type") int type);
    //收藏列表视音频
    @FormUrlEncoded
    @POST("ucenter/ucenter.php?a=gmc")
    Observable<HttpResult<List<VodInfo>>> getCollectVod(@Field("n") int n,
                                                        @Field("uid") String uid,
                                                        @Field("type") int type);
    //收藏列表直播
    @FormUrlEncoded
    @POST("ucenter/ucenter.php?a=gmc")
    Observable<HttpResult<List<LiveInfo>>> getCollectLive(@Field("n") int n,
                                                        @Field("uid") String uid,
                                                        @Field("type") int type);

    //收藏列表美术课堂
    @FormUrlEncoded
    @POST("ucenter/ucenter.php?a=gmc")
    Observable<HttpResult<List<EduInfo>>> getCollectClass(@Field("n") int n,
                                                          @Field("uid") String uid,
                                                          @Field("type") int type);
    //收藏列表名家
    @FormUrlEncoded
    @POST("ucenter/ucenter.php?a=gmc")
    Observable<HttpResult<List<FamousInfo>>> getCollectFamous(@Field("n") int n,
                                                            @Field("uid") String uid,
                                                            @Field("type") int type);

    //我参与的回复
    @FormUrlEncoded
    @POST("ucenter/ucenter.php?a=gmr")
    Observable<HttpResult<List<MineReply>>> getMineReplyList(@Field("n") int n,
                                                            @Field("uid") String uid);

    //优惠券
    @FormUrlEncoded
    @POST("coupon/coupon.php?a=gcl")
    Observable<HttpResult<List<CouponInfo>>> getCouponList(@Field("n") int n);

    //美术课堂已购列表
    @FormUrlEncoded
    @POST("ucenter/ucenter.php?a=gme")
    Observable<HttpResult<List<EduInfo>>> getMineClassList(@Field("uid") String uid);

    //订单列表
    @FormUrlEncoded
    @POST("order/order.php?a=gol")
    Observable<HttpResult<List<MineOrderInfo>>> getOrderList(@Field("uid") String uid);

    //获取积分信息
    @FormUrlEncoded
    @POST("ucenter/ucenter.php?a=gms")
    Observable<HttpResult<MineWeb>> getMineScore(@Field("uid") String uid);

    //获取vip信息
    @FormUrlEncoded
    @POST("ucenter/ucenter.php?a=gmm")
    Observable<HttpResult<MineWeb>> getMineVip(@Field("uid") String uid);

    //获取活动信息
    @FormUrlEncoded
    @POST("ucenter/ucenter.php?a=gma")
    Observable<HttpResult<MineWeb>> getMineActive(@Field("uid") String uid);

    //获取关于artv信息
    @FormUrlEncoded
    @POST("ucenter/ucenter.php?a=gmabout")
    Observable<HttpResult<MineWeb>> getMineAbout(@Field("uid") String uid);

    //获取联系我们信息
    @FormUrlEncoded
    @POST("ucenter/ucenter.php?a=gmk")
    Observable<HttpResult<MineWeb>> getMineContact(@Field("uid") String uid);

    //获取帮助中心信息
    @FormUrlEncoded
    @POST("ucenter/ucenter.php?a=gmh")
    Observable<HttpResult<MineWeb>> getMineHelp(@Field("uid") String uid);

    //获取系统设置信息
    @FormUrlEncoded
    @POST("ucenter/ucenter.php?a=gmsi")
    Observable<HttpResult<MineWeb>> getMineSystem(@Field("uid") String uid);
}
