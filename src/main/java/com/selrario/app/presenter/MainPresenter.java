/*
 * Drives the main screen at startup and serves it afterwards. The constructor decides, from the
 * stored key and the date it was fetched, whether to first fetch a new API key or go straight to
 * the version check and ad list. It also refreshes user info when the user is logged in. After a
 * key arrives it is stored, IndexHomePresenter is told over the RxBus, and the version check
 * follows. RxBus messages switch the visible section through the callback. Other requests (version
 * details, download address, device report, lucky draw) run only when the screen calls them.
 */
package com.selrario.app.presenter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.selrario.app.base.BasePresenter;
import com.selrario.app.bean.AdResult;
import com.selrario.app.bean.LuckDraw;
import com.selrario.app.bean.PhoneKey;
import com.selrario.app.bean.UserInfo;
import com.selrario.app.bean.VersionAddress;
import com.selrario.app.bean.VersionDes;
import com.selrario.app.bean.VersionNum;
import com.selrario.app.listener.MainCallback;
import com.selrario.app.listener.RxBusReceiver;
import com.selrario.app.net.ErrorCodeListener;
import com.selrario.app.net.HttpResult;
import com.selrario.app.net.HttpResultFunc;
import com.selrario.app.net.ProgressSubscriber;
import com.selrario.app.net.SubscriberOnNextListener;
import com.selrario.app.net.biz.ICommonService;
import com.selrario.app.net.biz.ILoginService;
import com.selrario.app.utils.LoginUtil;
import com.selrario.app.utils.NetUtils;
import com.selrario.app.utils.ParseJson;
import com.selrario.app.utils.PhoneUtils;
import com.selrario.app.utils.PreferencesManager;
import com.selrario.app.utils.RxBus;
import com.selrario.app.utils.RxBusObject;
import com.selrario.app.utils.TimeUtils;

import java.util.List;

import rx.Observable;

public class MainPresenter extends BasePresenter<MainCallback> implements RxBusReceiver {

    /**
     * Bus message codes; each one switches the main screen to one section through the matching
     * callback method.
     */
    public static final int FLAG_CHANGE_NEWS = 1;
    public static final int FLAG_CHANGE_TECHNOLOGY = 2;
    public static final int FLAG_CHANGE_VIDEO = 3;
    public static final int FLAG_CHANGE_MINE = 4;

    public MainPresenter(Context context, MainCallback callback, PreferencesManager prefUtils) {
        super(context, callback, prefUtils);
        registerRxBus(this);

        // A key is fetched when none is stored or when api_date is not today; for example, an
        // api_date from yesterday leads to getApiKey. Only the else branch requests the ad list,
        // so on a day the key is refreshed this constructor does not load ads.
        if (TextUtils.isEmpty(mSPUtils.getString("apiKey", null)) || !TextUtils.equals(mSPUtils.getString("api_date", null), TimeUtils.getNowDate())) {
            getApiKey();
        } else {
            getVersionCode();
            getAdList();
        }
        // The user-info refresh is separate from the key branch and runs only when LoginUtil
        // reports a login.
        if (LoginUtil.isLogin()) {
            getUserInfo();
        }

        // These lines only write network state, device model, brand, screen size as width*height,
        // OS release and app version code to the log; nothing is sent.
        Log.e("phoneNetWork ===== ", NetUtils.getNetWorkState(mContext)+"");
        Log.e("phone设备 ===== ", Build.MODEL);
        Log.e("phone厂商 ===== ", Build.BRAND);
        Log.e("phone分辨率 ===== ", PhoneUtils.getPhoneScreenWidth(mContext) + "*" + PhoneUtils.getPhoneScreenHeight(mContext));
        Log.e("phone系统版本 ===== ", Build.VERSION.RELEASE);
        Log.e("phone app版本 ===== ", PhoneUtils.getVersionCode(mContext) + "");
    }

    @Override
    public void receiverFromRxBus(int what, Object object) {
        // Any what value other than the four flags is ignored.
        switch (what) {
            case FLAG_CHANGE_NEWS:
                mCallBack.changeToNews();
                break;
            case FLAG_CHANGE_TECHNOLOGY:
                mCallBack.changeToTechnology();
                break;
            case FLAG_CHANGE_VIDEO:
                mCallBack.changeToVideo();
                break;
            case FLAG_CHANGE_MINE:
                mCallBack.changeToMine();
                break;
        }
    }

    /**
     * Counts failed getApiKey attempts for the retry in onErrorCode and is reset to 0 after a key
     * arrives.
     */
    int times = 0;

    private void getApiKey() {
        ProgressSubscriber<PhoneKey> subscriber = new ProgressSubscriber<PhoneKey>(
                new SubscriberOnNextListener<PhoneKey>() {
                    @Override
                    public void onNext(PhoneKey key) {
                        // Date and key are saved before the RxBus post and the version request, so
                        // anything they trigger can read the new key; a new day's key starts the
                        // day's draw afresh.
                        if (!TextUtils.equals(mSPUtils.getString("api_date", null), TimeUtils.getNowDate())) {
                            mSPUtils.putBoolean("is_first_today", true);
                        }
                        mSPUtils.putString("api_date", TimeUtils.getNowDate());
                        mSPUtils.putString("apiKey", key.getKey());
                        RxBus.get().post(IndexHomePresenter.class.getName(), new RxBusObject(IndexHomePresenter.GETKEY, null));
                        getVersionCode();
                        times = 0;
                    }
                }, mContext, false, new ErrorCodeListener() {
            @Override
            public void onErrorCode(String code) {
                // A new request is made while the count is below 3. Counts 0, 1 and 2 each start
                // one more request, so a first failure leads to at most three further attempts.
                // After that, only a later success resets the count.
                if (times < 3) {
                    getApiKey();
                    times++;
                }
            }
        });
        Observable observable = mHttpUtils.createService(ICommonService.class)
                .getKey()
                .map(new HttpResultFunc<PhoneKey>());
        bindObservable(observable, subscriber);
    }

    private void getVersionCode() {
        ProgressSubscriber<HttpResult<VersionNum>> subscriber = new ProgressSubscriber<HttpResult<VersionNum>>(
                new SubscriberOnNextListener<HttpResult<VersionNum>>() {
                    @Override
                    public void onNext(HttpResult<VersionNum> versionNumHttpResult) {
                        // getVersionNum is bound without HttpResultFunc, so the whole HttpResult
                        // arrives here and the Android version is read from its content.
                        mCallBack.requestVersionCode(versionNumHttpResult.getContent().getAndroidver());
                    }
                }, mContext, false);
        Observable<HttpResult<VersionNum>> observable = mHttpUtils.createService(ICommonService.class).getVersionNum();
        bindObservable(observable, subscriber);
    }

    public void getVersionDetail() {
        ProgressSubscriber<VersionDes> subscriber = new ProgressSubscriber<VersionDes>(
                new SubscriberOnNextListener<VersionDes>() {
                    @Override
                    public void onNext(VersionDes versionDes) {
                        // Only the Android part of the version description is passed on.
                        mCallBack.requestVersionDetail(versionDes.getAndroidDes());
                    }
                }, mContext, false);
        Observable observable = mHttpUtils.createService(ICommonService.class).getVersionDes()
                .map(new HttpResultFunc<VersionDes>());
        bindObservable(observable, subscriber);
    }

    public void getUpdateAddress() {
        ProgressSubscriber<VersionAddress> subscriber = new ProgressSubscriber<VersionAddress>(
                new SubscriberOnNextListener<VersionAddress>() {
                    @Override
                    public void onNext(VersionAddress versionAddress) {
                        // Only the Android download URL from the response is passed to the
                        // callback.
                        mCallBack.requestVersionAddress(versionAddress.getAndroidurl());
                    }
                }, mContext, false);
        Observable observable = mHttpUtils.createService(ICommonService.class).getDownloadAddress()
                .map(new HttpResultFunc<VersionAddress>());
        bindObservable(observable, subscriber);
    }

    private void getAdList() {
        ProgressSubscriber<List<AdResult>> subscriber = new ProgressSubscriber<List<AdResult>>(
                new SubscriberOnNextListener<List<AdResult>>() {
                    @Override
                    public void onNext(List<AdResult> adResults) {
                        // The ads are not given to the callback. They are stored as a JSON string
                        // under "ad_list".
                        mSPUtils.putString("ad_list", ParseJson.list2JsonString(adResults));
                    }
                }, mContext, false);
        Observable observable = mHttpUtils.createService(ICommonService.class).getAdList()
                .map(new HttpResultFunc<List<AdResult>>());
        bindObservable(observable, subscriber);
    }

    public void getPhoneInfo(String userId) {
        // Screen size is sent as width*height; for example, a 1080 by 1920 screen gives
        // "1080*1920".
        String phoneSize = PhoneUtils.getPhoneScreenWidth(mContext) + "*" + PhoneUtils.getPhoneScreenHeight(mContext);
        ProgressSubscriber subscriber = new ProgressSubscriber(
                new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object o) {

                    }
                }, mContext, false);
        // Arguments in order: user id, network state, model, brand, screen size, the fixed
        // platform name "Android", OS release and app version code.
        Observable<HttpResult> observable = mHttpUtils.createService(ICommonService.class).getPhoneInfo(userId, NetUtils.getNetWorkState(mContext), Build.MODEL, Build.BRAND, phoneSize, "Android", Build.VERSION.RELEASE, PhoneUtils.getVersionCode(mContext));
        bindObservable(observable, subscriber);
    }

    private void getUserInfo() {
        // This local hides the mSPUtils field, so the user id is read from the PreferencesManager
        // singleton and the refreshed UserInfo is written back to it. If no userId is stored, the
        // null default is passed to refreshUserInfo.
        PreferencesManager mSPUtils = PreferencesManager.getInstance();
        String userId = mSPUtils.getString("userId", null);
        ProgressSubscriber<UserInfo> subscriber = new ProgressSubscriber<UserInfo>(
                new SubscriberOnNextListener<UserInfo>() {

                    @Override
                    public void onNext(UserInfo userInfo) {
                        mSPUtils.setUserInfo(userInfo);
                    }
                }, mContext, false);
        Observable observable = mHttpUtils.createService(ILoginService.class).refreshUserInfo(userId)
                .map(new HttpResultFunc<UserInfo>());
        bindObservable(observable, subscriber);
    }

    public void getLuckDraw(String userKey) {
        ProgressSubscriber<LuckDraw> subscriber = new ProgressSubscriber<LuckDraw>(
                new SubscriberOnNextListener<LuckDraw>() {
                    @Override
                    public void onNext(LuckDraw luckDraw) {
                        // Only the reward text of the draw goes to the callback.
                        mCallBack.getLuckDraw(luckDraw.getRewardText());
                    }
                }, mContext, false);
        Observable observable = mHttpUtils.createService(ICommonService.class).getLuckDraw(userKey)
                .map(new HttpResultFunc<LuckDraw>());
        bindObservable(observable, subscriber);
    }
}
