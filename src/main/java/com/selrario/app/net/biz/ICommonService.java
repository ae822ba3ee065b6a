package com.selrario.app.net.biz;

import com.selrario.app.bean.AdResult;
import com.selrario.app.bean.AlipayOrder;
import com.selrario.app.bean.LuckDraw;
import com.selrario.app.bean.OrderDetailInfo;
import com.selrario.app.bean.OrderInfo;
import com.selrario.app.bean.PhoneKey;
import com.selrario.app.bean.VersionAddress;
import com.selrario.app.bean.VersionDes;
import com.selrario.app.bean.VersionNum;
import com.selrario.app.bean.WechatOrder;
import com.selrario.app.net.HttpResult;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 功能描述：公用
 */
public interface ICommonService {
    /**
     * 获取广告列表
     */
    @POST("public/ad.php?a=ad")
    Observable<HttpResult<List<AdResult>>> getAdList();

    /**
     * 获取支付宝订单信息
     */
    @FormUrlEncoded
    @POST("order/order.php?a=galipaystr")
    Observable<HttpResult<AlipayOrder>> getAlipayOrder(@Field("oid") String oid, @Field("score") String score);

    /**
     * 获取微信支付订单信息
     */
    @FormUrlEncoded
    @POST("order/order.php?a=gwxstr")
    Observable<HttpResult<WechatOrder>> getWechatOrder(@Field("oid") String oid, @Field("score") String score);

    /**
     * 获取获取个人购买订单
     */
    @FormUrlEncoded
    @POST("order/order.php?a=ao")
    Observable<HttpResult<OrderInfo>> getOrderInfo(@Field("uid") String uid, @Field("type") String type, @Field("pid") String pid);

    /**
     * 获取用户本次订单详情
     */
    @FormUrlEncoded
    @POST("order/order.php?a=gobi")
    Observable<HttpResult<OrderDetailInfo>> getOrderDetail(@Field("oid") String oid);

    /**
     * 用户使用兑换卷抵扣时使用
     */
    @FormUrlEncoded
    @POST("order/order.php?a=uredeem")
    Observable<HttpResult> userRedeem(@Field("oid") String oid, @Field("uid") String uid, @Field("rnum") String rnum);


    /**
     * 收藏
     */
    @FormUrlEncoded
    @POST("public/collection.php?a=c")
    Observable<HttpResult> collection(@Field("uid") String uid, @Field("type") String type, @Field("pid") String pid);


    /**
     * 参与抽奖后显示并领取状态
     */
    @FormUrlEncoded
    @POST("public/choujiang.php?a=c")
    Observable<HttpResult<LuckDraw>> getLuckDraw(@Field("uid") String uid);


    /**
     *  提交反馈提意见
     */
    @FormUrlEncoded
    @POST("public/feedback.php?a=fb")
    Observable<HttpResult> commiteFeedBack(@Field("uid") String uid, @Field("c") String c);


    /**
     * 获取最新安卓版本号和下载地址
     */
    @POST("public/app.php?a=gau")
    Observable<HttpResult<VersionAddress>> getDownloadAddress();


    /**
     * 获取最新安卓版本号
     */
    @POST("public/app.php?a=gav")
    Observable<HttpResult<VersionNum>> getVersionNum();


    /**
     * 获取App版本描述
     */
    @POST("public/app.php?a=gad")
    Observable<HttpResult<VersionDes>> getVersionDes();


    /**
     * 获取m秘钥
     */
    @POST("public/pass.php?a=gp&k=YOUR_API_KEY")
    Observable<HttpResult<PhoneKey>> getKey();


    /**
     * 下载文件
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);


    /**
     * 启动后，统计login信息
     */
    @FormUrlEncoded
    @POST("public/tongji.php?a=tj")
    Observable<HttpResult> getPhoneInfo(@Field("uid") String uid,
                                        @Field("nm") int nm,
                                        @Field("dm") String dm,
                                        @Field("dv") String dv,
                                        @Field("ds") String ds,
                                        @Field("on") String on,
                                        @Field("ov") String ov,
                                        @Field("cv") int cv);


    /**
     * 投诉
     */
    @FormUrlEncoded
    @POST("public/report.php?a=rp")
    Observable<HttpResult> reportUser(@Field("uid") String uid, @Field("rpid") String rpid, @Field("type") int type);

}
