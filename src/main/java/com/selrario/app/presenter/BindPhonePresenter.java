/*
 * Drives phone binding: it asks the server to send an SMS code, submits phone, code and user id to
 * bind the account, and runs a countdown on the get-code TextView. Each request pairs a
 * ProgressSubscriber with an anonymous success listener that reports to BindPhoneCallback and an
 * error-code listener that shows the server message as a short toast. It then passes the
 * HttpResultFunc-mapped observable to BasePresenter's bindObservable. The countdown is kept in the
 * timeCode field so that cancelTimeCode can stop it.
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
import com.selrario.app.listener.BindPhoneCallback;
import com.selrario.app.net.ErrorCodeListener;
import com.selrario.app.net.HttpResult;
import com.selrario.app.net.HttpResultFunc;
import com.selrario.app.net.ProgressSubscriber;
import com.selrario.app.net.SubscriberOnNextListener;
import com.selrario.app.net.biz.ILoginService;
import com.selrario.app.utils.ToastUtils;

import rx.Observable;

public class BindPhonePresenter extends BasePresenter<BindPhoneCallback> {

    /**
     * Most recent countdown; null until timeCode is first called. Each call replaces this
     * reference, so cancelTimeCode reaches only the latest timer.
     */
    private TimeCode timeCode;

    public BindPhonePresenter(Context context,
                              BindPhoneCallback callback) {
        super(context, callback);
    }

    /**
     * Only the fact of success matters here: onNext ignores the body and just calls
     * requestSendCode. Starting the countdown is left to timeCode.
     */
    public void getSendCode(String phone) {
        ProgressSubscriber subscriber = new ProgressSubscriber<HttpResult>(
                new SubscriberOnNextListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        mCallBack.requestSendCode();
                    }
                }, mContext, false, new ErrorCodeListener() {
            @Override
            public void onErrorCode(String msg) {
                ToastUtils.showShort(mContext, msg);
            }
        });

        // Building this chain sends nothing. The Retrofit Observable makes its request only when
        // it is subscribed.
        Observable<HttpResult> observable = mHttpUtils.createService(
                ILoginService.class)
                .sendCode(phone)
                .map(new HttpResultFunc<HttpResult>());

        bindObservable(observable, subscriber);
    }

    /**
     * On success, the UserInfo decoded from the bind reply goes to requestBind. A failing code or
     * phone surfaces only as a toast of the server message.
     */
    public void bindPhone(String phone, String code, String uid) {
        ProgressSubscriber subscriber = new ProgressSubscriber<UserInfo>(
                new SubscriberOnNextListener<UserInfo>() {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        mCallBack.requestBind(userInfo);
                    }
                }, mContext, false, new ErrorCodeListener() {
            @Override
            public void onErrorCode(String msg) {
                ToastUtils.showShort(mContext, msg);
            }
        });

        Observable observable = mHttpUtils.createService(
                ILoginService.class)
                .bindPhone(phone, code, uid)
                .map(new HttpResultFunc<UserInfo>());

        bindObservable(observable, subscriber);
    }

    /**
     * Starts a new countdown that runs for millisInFuture and ticks every countDownInterval,
     * drawing its state onto textView.
     */
    public void timeCode(long millisInFuture,
                         long countDownInterval,
                         TextView textView) {

        timeCode = new TimeCode(millisInFuture,
                countDownInterval,
                textView);

        timeCode.start();
    }

    /**
     * Does nothing if timeCode was never called. Android's CountDownTimer.cancel also suppresses
     * onFinish, so a cancelled countdown leaves the view disabled, showing the last second count.
     */
    public void cancelTimeCode() {
        if (timeCode != null) {
            timeCode.cancel();
        }
    }

    /**
     * As an inner class, this timer reads the presenter's mContext for its strings and colours. It
     * switches one TextView between the countdown look and the get-code look.
     */
    private class TimeCode extends CountDownTimer {

        private TextView textView;

        public TimeCode(long millisInFuture,
                        long countDownInterval,
                        TextView textView) {
            super(millisInFuture,
                    countDownInterval);
            this.textView = textView;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabling the view on every tick keeps it from taking clicks until onFinish
            // re-enables it.
            textView.setEnabled(false);
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundResource(R.drawable.shape_bind_bg);
            // The remaining seconds come from integer division. For example, 45300 ms left shows
            // 45.
            textView.setText(mContext.getString(R.string.now_countdown,
                    millisUntilFinished / 1000));
        }

        /**
         * Reverses every change onTick made: the code prompt text, the ababab colour, the outline
         * background and the enabled state.
         */
        @Override
        public void onFinish() {
            textView.setText(mContext.getString(R.string.get_verification_code));
            textView.setTextColor(ContextCompat.getColor(mContext,
                    R.color.ababab));
            textView.setBackgroundResource(R.drawable.shape_bind_line);
            textView.setEnabled(true);
        }
    }
}
