/*
 * Backs a live-stream detail screen: loading details, liking, collecting, entering and leaving the
 * room, polling and sending danmu, and fetching order data. Danmu polling is a loop that restarts
 * itself. A successful enterRoom requests danmu with maxNum 0, and each successful getDanmuList
 * delivers its result and starts a 5-second TimeCode, whose onFinish requests again with the
 * room's maxDanmuNum. The loop goes on only while each request succeeds, because the next timer is
 * started only from onNext. The order methods link an order lookup to the order detail screen and
 * store the user's score in preferences.
 */
package com.selrario.app.presenter;

import android.content.Context;
import android.os.CountDownTimer;

import com.selrario.app.base.BasePresenter;
import com.selrario.app.bean.DanmuResult;
import com.selrario.app.bean.LiveDetailInfo;
import com.selrario.app.bean.OrderDetailInfo;
import com.selrario.app.bean.OrderInfo;
import com.selrario.app.listener.LiveDetailCallback;
import com.selrario.app.net.ErrorCodeListener;
import com.selrario.app.net.HttpResult;
import com.selrario.app.net.HttpResultFunc;
import com.selrario.app.net.ProgressSubscriber;
import com.selrario.app.net.SubscriberOnNextListener;
import com.selrario.app.net.biz.ICommonService;
import com.selrario.app.net.biz.ILiveService;
import com.selrario.app.utils.PageCtrl;
import com.selrario.app.utils.PreferencesManager;
import com.selrario.app.utils.ToastUtils;

import rx.Observable;

public class LiveDetailPresenter extends BasePresenter<LiveDetailCallback> {

    /**
     * Needs the PreferencesManager because getOrderDetail writes to mSPUtils.
     */
    public LiveDetailPresenter(Context context, LiveDetailCallback callBack, PreferencesManager mSPUtils) {
        super(context, callBack, mSPUtils);
    }

    //获取详细信息
    public void getLiveDetailInfo(final String liveId, final String userId) {
        ProgressSubscriber subscriber = new ProgressSubscriber<LiveDetailInfo>(
                new SubscriberOnNextListener<LiveDetailInfo>() {
                    @Override
                    public void onNext(LiveDetailInfo liveInfo) {
                        // The whole LiveDetailInfo is handed over; the presenter keeps none of it.
                        mCallBack.getLiveDetailInfo(liveInfo);
                    }
                }, mContext, false);
        Observable observable = mHttpUtils.createService(ILiveService.class)
                .getLiveDetail(liveId,userId)
                .map(new HttpResultFunc<LiveDetailInfo>());
        bindObservable(observable, subscriber);
    }

    //直播点赞
    public void getLiveZan(String liveId, String userId) {

        ProgressSubscriber subscriber = new ProgressSubscriber<HttpResult>(new SubscriberOnNextListener<HttpResult>() {

            @Override
            public void onNext(HttpResult httpResult) {
                // Only success is reported; nothing is read from the response.
                mCallBack.liveZanSuccess();

            }
        }, mContext,false);

        Observable<HttpResult> observable = mHttpUtils.createService(ILiveService.class)
                .getLiveZan(liveId, userId);
        bindObservable(observable, subscriber);

    }


    //是否收藏成功
    public void collectLive(String userId, String liveId) {
        ProgressSubscriber subscriber = new ProgressSubscriber<HttpResult>(new SubscriberOnNextListener<HttpResult>() {

            @Override
            public void onNext(HttpResult httpResult) {
                mCallBack.liveCollectSuccess();
            }
        }, mContext, false);
        // The literal "3" is sent unchanged as the second argument; only a successful response
        // calls liveCollectSuccess.
        Observable<HttpResult> observable = mHttpUtils.createService(ICommonService.class)
                .collection(userId, "3", liveId);
        bindObservable(observable, subscriber);
    }



    //加入房间
    public void enterRoom(final String liveId) {

        ProgressSubscriber subscriber = new ProgressSubscriber<HttpResult>(new SubscriberOnNextListener<HttpResult>() {

            @Override
            public void onNext(HttpResult httpResult) {
                // A successful room entry is what starts danmu polling, with maxNum 0 for the
                // first fetch.
                getDanmuList(liveId, 0);
            }
        }, mContext, false);
        Observable<HttpResult> observable = mHttpUtils.createService(ILiveService.class)
                .enterRoom(liveId);
        bindObservable(observable, subscriber);

    }

    //离开房间
    public void leaveRoom(String liveId) {
        // Raw, untyped subscriber whose onNext does nothing, so the response to leaving is
        // ignored.
        ProgressSubscriber subscriber = new ProgressSubscriber(new SubscriberOnNextListener() {

                    @Override
                    public void onNext(Object o) {
                    }
                }, mContext, false);
        Observable<HttpResult> observable = mHttpUtils.createService(ILiveService.class)
                .leaveRoom(liveId);
        bindObservable(observable, subscriber);
    }

    //获取弹幕
    public void getDanmuList(final String liveId, final int maxNum) {
        ProgressSubscriber subscriber = new ProgressSubscriber<DanmuResult>(new SubscriberOnNextListener<DanmuResult>() {

                    @Override
                    public void onNext(DanmuResult dataBean) {
                        // The callback receives each batch before the next poll is scheduled.
                        mCallBack.getDanmuList(dataBean);
                        // Schedules the next fetch 5000 ms from now with the room's maxDanmuNum.
                        // For example, a room reporting 57 leads to getDanmuList(liveId, 57) five
                        // seconds later.
                        timeCode(5000,1000,liveId,dataBean.getRoom().getMaxDanmuNum());
                    }
                }, mContext, false);
        Observable observable = mHttpUtils.createService(ILiveService.class)
                .getDanmuList(liveId, maxNum)
                .map(new HttpResultFunc<DanmuResult>());
        bindObservable(observable, subscriber);
    }


    //发送弹幕
    public void sendDanmu(String liveId, String desc, String userId) {
        // Like leaveRoom, this uses an empty raw subscriber, so the response to sending is
        // ignored.
        ProgressSubscriber subscriber = new ProgressSubscriber(new SubscriberOnNextListener() {

                    @Override
                    public void onNext(Object o) {
                    }
                }, mContext, false);
        Observable<HttpResult> observable = mHttpUtils.createService(ILiveService.class)
                .sendDanmu(liveId, desc, userId);
        bindObservable(observable, subscriber);
    }



    //获取订单信息
    public void getOrderInfo(final String userId, String from, String liveId){
        ProgressSubscriber subscriber = new ProgressSubscriber<OrderInfo>(new SubscriberOnNextListener<OrderInfo>() {

            @Override
            public void onNext(OrderInfo orderInfo) {
                // The returned order id is used only to open the order detail screen; the
                // OrderInfo is not stored.
                PageCtrl.startOrderDetailActivity(mContext,orderInfo.getOrderId());
            }
        }, mContext, false, new ErrorCodeListener() {
            @Override
            public void onErrorCode(String msg) {
                // Error messages for the order lookup are shown unchanged as a short toast.
                ToastUtils.showShort(mContext, msg);
            }
        });
        Observable observable = mHttpUtils.createService(ICommonService.class)
                .getOrderInfo(userId,from,liveId).map(new HttpResultFunc<OrderInfo>());
        bindObservable(observable, subscriber);
    }

    /**
     * Fetches an order's details only to update stored preferences; nothing goes to the callback.
     */
    public void getOrderDetail(String orderId){
        ProgressSubscriber subscriber = new ProgressSubscriber<OrderDetailInfo>(new SubscriberOnNextListener<OrderDetailInfo>() {

            @Override
            public void onNext(OrderDetailInfo orderDetailInfo) {
                // Clears the stored "orderId" entry, then saves the order's user score under
                // "score".
                mSPUtils.remove("orderId");
                mSPUtils.putString("score",orderDetailInfo.getUserScore());
            }
        }, mContext, false);
        Observable observable = mHttpUtils.createService(ICommonService.class)
                .getOrderDetail(orderId).map(new HttpResultFunc<OrderDetailInfo>());
        bindObservable(observable, subscriber);
    }


    /**
     * Within this class it is called only from getDanmuList's onNext; each call starts a new,
     * independent timer.
     */
    public void timeCode(long millisInFuture, long countDownInterval,String liveId,int maxNum) {
        TimeCode timeCode = new TimeCode(millisInFuture,countDownInterval,liveId,maxNum);
        timeCode.start();
    }


    /**
     * Timer that only delays the next danmu fetch, holding the liveId and maxNum for that call.
     */
    private class TimeCode extends CountDownTimer {

        private String liveId;
        private int maxNum;
        public TimeCode(long millisInFuture, long countDownInterval,String mLiveId,int maxNum) {
            super(millisInFuture, countDownInterval);
            this.liveId = mLiveId;
            this.maxNum = maxNum;
        }

        /**
         * Nothing happens on each tick; only the end of the countdown matters.
         */
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {

            // Calls the outer getDanmuList, whose success starts a fresh TimeCode and so keeps the
            // polling loop going.
            getDanmuList(liveId,maxNum);
        }
    }

}
