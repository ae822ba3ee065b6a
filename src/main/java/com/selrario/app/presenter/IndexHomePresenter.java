/*
 * Loads the four home-screen data sets (pinned top image, banner list, main index data and
 * recommendation list) and hands each to its own IndexHomeCallback method. Each loader builds a
 * ProgressSubscriber whose onNext forwards the mapped value, creates the request from
 * IHomeService, maps it through HttpResultFunc and passes both to bindObservable. The constructor
 * starts all four loads, and a GETKEY message on the RxBus starts them again. The four requests do
 * not depend on one another, and each result goes only to its own callback method.
 */
package com.selrario.app.presenter;

import android.content.Context;

import com.selrario.app.base.BasePresenter;
import com.selrario.app.bean.BannerInfo;
import com.selrario.app.bean.IndexData;
import com.selrario.app.bean.IndexRecommend;
import com.selrario.app.bean.TopImg;
import com.selrario.app.listener.IndexHomeCallback;
import com.selrario.app.listener.RxBusReceiver;
import com.selrario.app.net.HttpResultFunc;
import com.selrario.app.net.ProgressSubscriber;
import com.selrario.app.net.SubscriberOnNextListener;
import com.selrario.app.net.biz.IHomeService;
import com.selrario.app.utils.PreferencesManager;

import java.util.List;

import rx.Observable;

public class IndexHomePresenter extends BasePresenter<IndexHomeCallback> implements RxBusReceiver {

    /**
     * RxBus message code that makes receiverFromRxBus reload all four home data sets.
     */
    public static final int GETKEY = 1;//初始化接口
    /**
     * Set to true only when a GETKEY message arrives; it starts false, so it is still false when
     * the constructor checks it.
     */
    private boolean isGetKey = false;

    public IndexHomePresenter(Context context, IndexHomeCallback callBack, PreferencesManager mSPUtils) {
        super(context, callBack, mSPUtils);
        // Registers this presenter for RxBus messages, which then arrive in receiverFromRxBus.
        registerRxBus(this);
        // isGetKey has just been initialised to false, so this branch runs on every construction
        // and starts all four requests.
        if (!isGetKey) {
            getBannerView();
            getIndexList();
            getIndexRecommend();
            getTopView();
        }
    }

    @Override
    public void receiverFromRxBus(int what, Object o) {
        // Messages with any other code are ignored; GETKEY sets the flag and repeats the same four
        // requests the constructor made.
        if (what == GETKEY) {
            isGetKey = true;
            getBannerView();
            getIndexList();
            getIndexRecommend();
            getTopView();
        }
    }

    //首页置顶图片
    public void getTopView() {
        ProgressSubscriber subscriber = new ProgressSubscriber<TopImg>(new SubscriberOnNextListener<TopImg>() {

            @Override
            public void onNext(TopImg topImg) {
                mCallBack.requestTopImg(topImg);
            }
        }, mContext, false);
        // HttpResultFunc maps the service response to the TopImg value that onNext receives.
        Observable observable = mHttpUtils.createService(IHomeService.class).getTopImg()
                .map(new HttpResultFunc<TopImg>());
        bindObservable(observable, subscriber);
    }


    //首页轮播图
    public void getBannerView() {
        ProgressSubscriber subscriber = new ProgressSubscriber<List<BannerInfo>>(new SubscriberOnNextListener<List<BannerInfo>>() {

            @Override
            public void onNext(List<BannerInfo> indexBanners) {
                mCallBack.requestBanner(indexBanners);
            }
        }, mContext, false);
        // Same pattern as getTopView, but mapped to a list of BannerInfo for requestBanner.
        Observable observable = mHttpUtils.createService(IHomeService.class).getBannerImg()
                .map(new HttpResultFunc<List<BannerInfo>>());
        bindObservable(observable, subscriber);
    }


    //首页数据展示
    public void getIndexList() {

        ProgressSubscriber subscriber = new ProgressSubscriber<IndexData>(new SubscriberOnNextListener<IndexData>() {
            @Override
            public void onNext(IndexData indexVodData) {
                mCallBack.requestData(indexVodData);
            }
        }, mContext, false);
        // The mapped IndexData goes unchanged to requestData.
        Observable observable = mHttpUtils.createService(IHomeService.class).getIndexData().
                map(new HttpResultFunc<IndexData>());
        bindObservable(observable, subscriber);
    }

    //首页的推荐
    public void getIndexRecommend() {

        ProgressSubscriber subscriber = new ProgressSubscriber<List<IndexRecommend>>(new SubscriberOnNextListener<List<IndexRecommend>>() {

            @Override
            public void onNext(List<IndexRecommend> indexRecommends) {
                mCallBack.requestRecommendList(indexRecommends);
            }
        }, mContext, false);
        // Mapped to a list of IndexRecommend, which requestRecommendList receives as-is.
        Observable observable = mHttpUtils.createService(IHomeService.class).getIndexRecommend()
                .map(new HttpResultFunc<List<IndexRecommend>>());
        bindObservable(observable, subscriber);
    }

}
