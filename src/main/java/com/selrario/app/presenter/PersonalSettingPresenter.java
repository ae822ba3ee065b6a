/*
 * Manages account settings: reads third-party binding status, binds or unbinds an account of a
 * given type, uploads an avatar image and saves profile changes, each reported to the
 * PersonalSettingCallback. Each method builds a ProgressSubscriber and an ILoginService Observable
 * and joins them with bindObservable. upLoadHeadFile hands back the uploaded image URL through
 * upLoadSuccess, which a caller can then pass as headImg to changeUserInfo; nothing here chains
 * the two requests. Bind and unbind failures show the server message only when it is non-empty.
 */
package com.selrario.app.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.selrario.app.base.BasePresenter;
import com.selrario.app.bean.HeadImg;
import com.selrario.app.bean.OtherBindStatus;
import com.selrario.app.listener.PersonalSettingCallback;
import com.selrario.app.net.ErrorCodeListener;
import com.selrario.app.net.HttpResult;
import com.selrario.app.net.HttpResultFunc;
import com.selrario.app.net.ProgressSubscriber;
import com.selrario.app.net.SubscriberOnNextListener;
import com.selrario.app.net.biz.ILoginService;
import com.selrario.app.utils.ToastUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class PersonalSettingPresenter extends BasePresenter<PersonalSettingCallback> {

    public PersonalSettingPresenter(Context context, PersonalSettingCallback callback) {
        super(context, callback);

    }

    /**
     * The whole OtherBindStatus result is forwarded to the view.
     */
    public void getOtherLoginStatus(String userId){
        ProgressSubscriber<OtherBindStatus> subscriber = new ProgressSubscriber<>(
                new SubscriberOnNextListener<OtherBindStatus>() {
                    @Override
                    public void onNext(OtherBindStatus otherBindStatus) {
                        mCallBack.getBindStatus(otherBindStatus);
                    }

                }, mContext, false);
        Observable<OtherBindStatus> observable = mHttpUtils.createService(ILoginService.class).
                bindStatus(userId).map(new HttpResultFunc<OtherBindStatus>());
        bindObservable(observable, subscriber);
    }

    /**
     * Parameters run type, uid, userId, while otherUnBind takes userId, type; callers must match
     * each order. type is captured so bindSuccess reports which kind was bound.
     */
    public void otherBind(final String type, String uid, String userId){
        ProgressSubscriber<HttpResult> subscriber = new ProgressSubscriber<>(
                new SubscriberOnNextListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        mCallBack.bindSuccess(type);
                    }
                }, mContext, false, new ErrorCodeListener() {
            @Override
            public void onErrorCode(String errorMsg) {
                // A null or empty message shows no toast, so such a failure passes without any
                // message.
                if (!TextUtils.isEmpty(errorMsg)){
                    ToastUtils.showShort(mContext, errorMsg);
                }
            }
        });
        Observable<HttpResult> observable = mHttpUtils.createService(ILoginService.class).
                bindOther(type, uid, userId).map(new HttpResultFunc<HttpResult>());
        bindObservable(observable, subscriber);
    }

    public void otherUnBind(String userId, final String type){
        ProgressSubscriber<HttpResult> subscriber = new ProgressSubscriber<>(
                new SubscriberOnNextListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        // type is captured so unBindSuccess reports which kind was removed.
                        mCallBack.unBindSuccess(type);
                    }
                }, mContext, false, new ErrorCodeListener() {
            @Override
            public void onErrorCode(String errorMsg) {
                if (!TextUtils.isEmpty(errorMsg)){
                    ToastUtils.showShort(mContext, errorMsg);
                }
            }
        });
        Observable<HttpResult> observable = mHttpUtils.createService(ILoginService.class).
                unBindOther(userId, type).map(new HttpResultFunc<HttpResult>());
        bindObservable(observable, subscriber);
    }

    /**
     * headUrl is a local file path: it becomes a File whose bytes are uploaded, and no existence
     * check is made here.
     */
    public void upLoadHeadFile(String headUrl){
        File file = new File(headUrl);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"),file);  // CropperActivity saves the avatar as a JPEG
        // The part is named "upfile" and uses the file's own name as its filename.
        MultipartBody.Part body = MultipartBody.Part.createFormData("upfile", file.getName(), requestFile);
        ProgressSubscriber<HeadImg> subscriber = new ProgressSubscriber<>(
                new SubscriberOnNextListener<HeadImg>() {
                    @Override
                    public void onNext(HeadImg headImg) {
                        mCallBack.upLoadSuccess(headImg.getUrl());
                    }
                }, mContext, false);
        // Built with createServiceNotBase rather than createService, unlike every other request in
        // this file.
        Observable<HeadImg> observable = mHttpUtils.createServiceNotBase(ILoginService.class)
                .getHeadUrl(body).map(new HttpResultFunc<HeadImg>());
        bindObservable(observable, subscriber);
    }

    public void changeUserInfo(String userId, String nickName, final String headImg, String sign){
        ProgressSubscriber<HttpResult> subscriber = new ProgressSubscriber<>(
                new SubscriberOnNextListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        // Only headImg is echoed back to the view; nickName and sign are not, and
                        // the response is not mapped through HttpResultFunc.
                        mCallBack.changeInfoSuccess(headImg);
                    }
                }, mContext, false);
        Observable<HttpResult> observable = mHttpUtils.createService(ILoginService.class)
                .changeUserInfo(userId, nickName, headImg, sign);
        bindObservable(observable, subscriber);
    }
}
