/*
 * Declares the account endpoints as a Retrofit interface: sending and checking an SMS code, login
 * or registration by phone and code, third-party login, binding and unbinding a phone or
 * third-party account, querying bind status, editing the profile, uploading an avatar and
 * refreshing user info. Each method is a POST whose action is chosen by the query string in its
 * path. Arguments go as form fields, except the avatar, which goes as a multipart part. Every
 * reply is wrapped in HttpResult and returned as an RxJava Observable that presenters such as
 * BindPhonePresenter obtain through createService and subscribe to.
 */
package com.selrario.app.net.biz;

import com.selrario.app.bean.HeadImg;
import com.selrario.app.bean.OtherBindStatus;
import com.selrario.app.bean.UserInfo;
import com.selrario.app.net.HttpResult;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * Field names repeat across calls: the phone is always "p", the SMS code is "c" and the user id is
 * "uid". Calls whose reply body is not read use the raw HttpResult type. Login, third-party login,
 * bind-phone and refresh return a UserInfo payload. In changeUserInfo, a null argument is left out
 * of the form by Retrofit, which lets a caller update only some fields.
 */
public interface ILoginService {

    //发送验证码
    @FormUrlEncoded
    @POST("public/sms.php?a=ssms")
    Observable<HttpResult> sendCode(@Field("p") String phone);

    //检验验证码
    @FormUrlEncoded
    @POST("public/sms.php?a=csms")
    Observable<HttpResult> checkCode(@Field("p") String phone,
                                    @Field("c") String code);

    //登录&注册
    @FormUrlEncoded
    @POST("member/member.php?a=login")
    Observable<HttpResult<UserInfo>> loginOrRegister(@Field("p") String phone,
                                                    @Field("c") String code);


    //第三方登录
    @FormUrlEncoded
    @POST("member/member.php?a=lbo")
    Observable<HttpResult<UserInfo>> otherLogin(@Field("type") String type,
                                                @Field("unickname") String userName,
                                                @Field("uheadimg") String headUrl,
                                                @Field("openid") String openId);

    //绑定手机号
    @FormUrlEncoded
    @POST("member/member.php?a=bp")
    Observable<HttpResult<UserInfo>> bindPhone(@Field("p") String phone,
                                               @Field("c") String code,
                                               @Field("uid") String uid);

    //绑定第三方
    @FormUrlEncoded
    @POST("member/member.php?a=bo")
    Observable<HttpResult> bindOther(@Field("type") String type,
                                     @Field("openid") String openId,
                                     @Field("uid") String uid);
    //查询绑定信息
    @FormUrlEncoded
    @POST("member/member.php?a=gbo")
    Observable<HttpResult<OtherBindStatus>> bindStatus(@Field("uid") String uid);

    //解绑三方登录
    @FormUrlEncoded
    @POST("member/member.php?a=dbo")
    Observable<HttpResult> unBindOther(@Field("uid") String uid,
                                       @Field("type") String type);

    //修改用户信息
    @FormUrlEncoded
    @POST("member/member.php?a=emi")
    Observable<HttpResult> changeUserInfo(@Field("uid") String uid,
                                          @Field("unickname") String nickName,
                                          @Field("uheadimg") String headImg,
                                          @Field("usign") String sign);

    //上传头像
    @Multipart
    @POST("upload.php?c0=artv&f=userheadimg&app=1")
    Observable<HttpResult<HeadImg>> getHeadUrl(@Part MultipartBody.Part file);

    //刷新用户信息
    @FormUrlEncoded
    @POST("member/member.php?a=gmbi")
    Observable<HttpResult<UserInfo>> refreshUserInfo(@Field("uid") String uid);

}
