/*
 * Fetches a key from ICommonService as soon as the presenter is constructed and stores it in
 * preferences along with today's date. It sets an is_first_today flag on the first successful
 * fetch of a new day.
 */
package com.selrario.app.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.selrario.app.base.BasePresenter;
import com.selrario.app.bean.PhoneKey;
import com.selrario.app.listener.SplashCallback;
import com.selrario.app.net.HttpResultFunc;
import com.selrario.app.net.ProgressSubscriber;
import com.selrario.app.net.SubscriberOnNextListener;
import com.selrario.app.net.biz.ICommonService;
import com.selrario.app.utils.PreferencesManager;
import com.selrario.app.utils.TimeUtils;

import rx.Observable;

public class SplashPresenter extends BasePresenter<SplashCallback> {

    public SplashPresenter(Context context, SplashCallback callback, PreferencesManager mSPUtils) {
        super(context, callback, mSPUtils);
        getApiKey();
    }

    private void getApiKey() {
        ProgressSubscriber subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<PhoneKey>() {
            @Override
            public void onNext(PhoneKey phoneKey) {
                // The stored date is compared before it is overwritten two lines below. If no date
                // is stored, the null default passed here makes the comparison fail and the flag
                // is set. Swapping the order would make the dates always match, so the flag would
                // never be set.
                if (!TextUtils.equals(mSPUtils.getString("api_date", null), TimeUtils.getNowDate())) {
                    mSPUtils.putBoolean("is_first_today", true);
                }
                mSPUtils.putString("api_date", TimeUtils.getNowDate());
                mSPUtils.putString("apiKey", phoneKey.getKey());
            }
        },mContext,false);
        Observable observable = mHttpUtils.createService(ICommonService.class).getKey().map(new HttpResultFunc());
        bindObservable(observable,subscriber);
    }
}
