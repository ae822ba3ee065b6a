/*
 * Calls the live-video and order services for one live recording screen and passes the results to
 * a LiveRecordCallback. It also listens on the RxBus so other screens can ask it to refresh the
 * comment count. Each request builds a ProgressSubscriber whose onNext either calls the callback
 * or acts directly: it may open the order screen or write to preferences. The request observable
 * is then handed to bindObservable. Most requests run independently. The exception is
 * getOrderInfo, which opens the order detail screen itself, and getOrderDetail, which writes its
 * results to preferences instead of the callback.
 */
package com.selrario.app.presenter;

import android.content.Context;

import com.selrario.app.base.BasePresenter;
import com.selrario.app.bean.LiveDetailInfo;
import com.selrario.app.bean.OrderDetailInfo;
import com.selrario.app.bean.OrderInfo;
import com.selrario.app.listener.LiveRecordCallback;
import com.selrario.app.listener.RxBusReceiver;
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

public class LiveRecordPresenter extends BasePresenter<LiveRecordCallback> implements RxBusReceiver {

    /**
     * Bus message code: a post whose what value equals this makes the callback refresh the comment
     * count.
     */
    public static final int COMMENT_NUM = 1;

    public LiveRecordPresenter(Context mContext, LiveRecordCallback mCallBack, PreferencesManager mSPUtils) {
        super(mContext, mCallBack, mSPUtils);
        // Registering in the constructor lets bus messages reach this presenter from the moment it
        // exists, and receiverFromRxBus is where they arrive.
        registerRxBus(this);
    }

    @Override
    public void receiverFromRxBus(int what, Object object) {
        // Only COMMENT_NUM is acted on. Any other what value, and the object payload in every
        // case, is ignored.
        switch (what) {
            case COMMENT_NUM:
                mCallBack.changeCommentNum();
                break;
        }
    }

    public void getLiveDetailInfo(String videoId, String userId) {
        ProgressSubscriber<LiveDetailInfo> subscriber = new ProgressSubscriber<LiveDetailInfo>(
                new SubscriberOnNextListener<LiveDetailInfo>() {
                    @Override
                    public void onNext(LiveDetailInfo liveDetailInfo) {
                        mCallBack.getLiveDetailInfo(liveDetailInfo);
                    }
                }, mContext, false);
        // The response goes through HttpResultFunc, so the listener is typed for LiveDetailInfo.
        // By contrast, sendComment, collectLive and liveZan bind the plain HttpResult and use it
        // only as a success signal.
        Observable observable = mHttpUtils.createService(ILiveService.class)
                .getLiveDetail(videoId, userId)
                .map(new HttpResultFunc<LiveDetailInfo>());
        bindObservable(observable, subscriber);
    }

    public void sendComment(String videoId, String content, String userId) {
        ProgressSubscriber<HttpResult> subscriber = new ProgressSubscriber<HttpResult>(
                new SubscriberOnNextListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        mCallBack.sendCommentSuccess();
                    }
                }, mContext, false);

        Observable<HttpResult> observable = mHttpUtils.createService(ILiveService.class).sendLiveComment(videoId, content, userId);
        bindObservable(observable, subscriber);
    }

    public void collectLive(String userId, String videoId) {
        ProgressSubscriber<HttpResult> subscriber = new ProgressSubscriber<HttpResult>(
                new SubscriberOnNextListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        mCallBack.collectSuccess();
                    }
                }, mContext, false);
        Observable<HttpResult> observable = mHttpUtils.createService(ICommonService.class)
                .collection(userId, "3", videoId);
        bindObservable(observable, subscriber);
    }

    public void liveZan(String videoId, String userId) {
        ProgressSubscriber<HttpResult> subscriber = new ProgressSubscriber<HttpResult>(
                new SubscriberOnNextListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        mCallBack.clickZanSuccess();
                    }
                }, mContext, false);
        Observable<HttpResult> observable = mHttpUtils.createService(ILiveService.class)
                .getLiveZan(videoId, userId);
        bindObservable(observable, subscriber);
    }

    public void getOrderInfo(String key, String userId, String id) {
        ProgressSubscriber<OrderInfo> subscriber = new ProgressSubscriber<OrderInfo>(
                new SubscriberOnNextListener<OrderInfo>() {
                    @Override
                    public void onNext(OrderInfo orderInfo) {
                        // Success is handled here instead of through the callback: the order
                        // detail screen is started with the order id from the response.
                        PageCtrl.startOrderDetailActivity(mContext, orderInfo.getOrderId());
                    }
                }, mContext, false, new ErrorCodeListener() {
            @Override
            public void onErrorCode(String code) {
                // Error codes from this request are shown to the user as a short toast of the code
                // text. The other requests in this class pass no ErrorCodeListener.
                ToastUtils.showShort(mContext, code);
            }
        });
        Observable observable = mHttpUtils.createService(ICommonService.class)
                .getOrderInfo(key, userId, id)
                .map(new HttpResultFunc<OrderInfo>());
        bindObservable(observable, subscriber);
    }

    public void getOrderDetail(String orderId) {
        ProgressSubscriber<OrderDetailInfo> subscriber = new ProgressSubscriber<OrderDetailInfo>(
                new SubscriberOnNextListener<OrderDetailInfo>() {
                    @Override
                    public void onNext(OrderDetailInfo orderInfo) {
                        // Success clears the stored "orderId" and saves the user's score from the
                        // order detail under "score". Nothing is reported to the callback.
                        mSPUtils.remove("orderId");
                        mSPUtils.putString("score", orderInfo.getUserScore());
                    }
                }, mContext, false);
        Observable observable = mHttpUtils.createService(ICommonService.class)
                .getOrderDetail(orderId)
                .map(new HttpResultFunc<OrderDetailInfo>());
        bindObservable(observable, subscriber);
    }
}
