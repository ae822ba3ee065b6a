/*
 * Drives phone-number login: requesting a verification code, checking it, logging in or
 * registering, third-party login, and the countdown on the resend button. Code verification is a
 * two-step chain: a successful checkCode response starts login with the same phone and code, and
 * only that second request delivers a UserInfo to requestLogin. otherLogin reaches the same
 * requestLogin callback through a single request. Server error messages from sending and checking
 * the code are shown as short toasts, while the two login requests pass no ErrorCodeListener.
 */
package com.selrario.app.presenter;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.selrario.app.R;
import com.selrario.app.base.BasePresenter;
import com.selrario.app.bean.UserInfo;
import com.selrario.app.listener.IndexCallback;
import com.selrario.app.net.ErrorCodeListener;
import com.selrario.app.net.HttpResult;
import com.selrario.app.net.HttpResultFunc;
import com.selrario.app.net.ProgressSubscriber;
import com.selrario.app.net.SubscriberOnNextListener;
import com.selrario.app.net.biz.ILoginService;
import com.selrario.app.utils.ToastUtils;

import rx.Observable;

public class IndexPresenter extends BasePresenter<IndexCallback> {


    /**
     * Uses the two-argument BasePresenter constructor, with no PreferencesManager.
     */
    public IndexPresenter(Context context, IndexCallback callBack) {
        super(context, callBack);
    }

    //获取验证码
    public void getSendCode(final String phone) {
        ProgressSubscriber subscriber = new ProgressSubscriber<HttpResult>(new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult httpResult) {
                // Only signals the callback; the HttpResult body itself is not read.
                mCallBack.requestSendCode();

            }
        }, mContext, false, new ErrorCodeListener() {
            @Override
            public void onErrorCode(String msg) {
                // The error message received by the listener is shown unchanged as a short toast.
                ToastUtils.showShort(mContext, msg);
            }
        });
        Observable observable = mHttpUtils.createService(ILoginService.class).sendCode(phone)
                .map(new HttpResultFunc<HttpResult>());
        bindObservable(observable, subscriber);
    }

    //验证码是否准确
    public void checkCode(final String phone, final String code) {
        ProgressSubscriber subscriber = new ProgressSubscriber<HttpResult>(new SubscriberOnNextListener<HttpResult>() {

            @Override
            public void onNext(HttpResult httpResult) {
                // login is reached only from this onNext, so it never runs unless the check
                // request succeeds.
                login(phone, code);

            }
        }, mContext, false, new ErrorCodeListener() {
            @Override
            public void onErrorCode(String msg) {
                ToastUtils.showShort(mContext, msg);
            }
        });
        Observable<HttpResult> observable = mHttpUtils.createService(ILoginService.class).checkCode(phone,
                code).map(new HttpResultFunc<HttpResult>());
        bindObservable(observable, subscriber);
    }


    //登陆注册共用
    private void login(final String phone, String code) {
        // Shared by login and registration: loginOrRegister receives the phone and code that
        // checkCode has just accepted. Because it is private, callers reach it only through
        // checkCode.
        ProgressSubscriber subscriber = new ProgressSubscriber<UserInfo>(new SubscriberOnNextListener<UserInfo>() {

            @Override
            public void onNext(UserInfo userInfo) {
                mCallBack.requestLogin(userInfo);
            }
        }, mContext, false);
        Observable observable = mHttpUtils.createService(ILoginService.class).loginOrRegister(phone, code)
                .map(new HttpResultFunc<UserInfo>());
        bindObservable(observable, subscriber);
    }

    //第三方登陆
    public void otherLogin(String userFrom, String nickName, String userPic, String openid) {
        ProgressSubscriber subscriber = new ProgressSubscriber<UserInfo>(new SubscriberOnNextListener<UserInfo>() {

            @Override
            public void onNext(UserInfo userInfo) {
                mCallBack.requestLogin(userInfo);
            }
        }, mContext, false);
        // The four third-party values are passed unchanged; the result goes to the same
        // requestLogin as phone login.
        Observable observable = mHttpUtils.createService(ILoginService.class).otherLogin(userFrom, nickName, userPic, openid)
                .map(new HttpResultFunc<UserInfo>());
        bindObservable(observable, subscriber);
    }

    /**
     * Counts down countTime milliseconds, ticking every time milliseconds, and updates text on
     * each tick; each call builds and starts its own timer.
     */
    public void timeCode(long countTime, long time, TextView text) {
        TimeCode timeCode = new TimeCode(countTime, time, text);
        timeCode.start();
    }


    /**
     * Inner rather than static so that it can read mContext for string and colour resources.
     */
    private class TimeCode extends CountDownTimer {

        private TextView textView;

        public TimeCode(long millisInFuture, long countDownInterval, TextView text) {
            super(millisInFuture, countDownInterval);
            textView = text;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabled on every tick, so the view stays unclickable until onFinish enables it
            // again.
            textView.setEnabled(false);
            textView.setBackgroundResource(R.drawable.shape_bind_bg);
            textView.setTextColor(Color.WHITE);
            // Seconds are whole-number division of the remaining milliseconds, so 4500 ms left
            // shows 4 and 999 ms shows 0.
            textView.setText(mContext.getString(R.string.now_countdown, (millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            //重新发送
            textView.setBackgroundResource(R.drawable.shape_login_line);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.aeaeae));
            textView.setText(mContext.getString(R.string.get_verification_code));
            // Enabled last, after the background, colour and label set in onTick have all been
            // replaced by their idle values.
            textView.setEnabled(true);
        }
    }

}
