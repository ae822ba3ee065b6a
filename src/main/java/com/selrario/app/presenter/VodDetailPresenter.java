/*
 * Drives the VOD detail screen: it loads the detail, posts comments, likes, adds to the collection
 * and starts a purchase. The constructor registers with the RxBus so a COMMENT_NUM event asks the
 * view to update its comment count. getOrderInfo creates an order and opens the order detail
 * screen with its id. getOrderDetail then works on the stored preferences, removing the "orderId"
 * entry and storing the user score from the reply, so it needs the PreferencesManager given to the
 * constructor.
 */
package com.selrario.app.presenter;

import android.content.Context;

import com.selrario.app.base.BasePresenter;
import com.selrario.app.bean.OrderDetailInfo;
import com.selrario.app.bean.OrderInfo;
import com.selrario.app.bean.VodDetailInfo;
import com.selrario.app.listener.RxBusReceiver;
import com.selrario.app.listener.VodDetailCallback;
import com.selrario.app.net.ErrorCodeListener;
import com.selrario.app.net.HttpResult;
import com.selrario.app.net.HttpResultFunc;
import com.selrario.app.net.ProgressSubscriber;
import com.selrario.app.net.SubscriberOnNextListener;
import com.selrario.app.net.biz.ICommonService;
import com.selrario.app.net.biz.IVodService;
import com.selrario.app.utils.PageCtrl;
import com.selrario.app.utils.PreferencesManager;
import com.selrario.app.utils.ToastUtils;

import rx.Observable;

public class VodDetailPresenter extends BasePresenter<VodDetailCallback> implements RxBusReceiver {

    /**
     * RxBus flag that makes this presenter tell the view to update the comment count.
     */
    public static final int COMMENT_NUM = 1;

    public VodDetailPresenter(Context context, VodDetailCallback callback, PreferencesManager prefUtils) {
        super(context, callback, prefUtils);
        // Registration happens in the constructor, so events can arrive as soon as the presenter
        // exists.
        registerRxBus(this);
    }

    @Override
    public void receiverFromRxBus(int flag, Object obj) {
        // Only COMMENT_NUM is handled; obj is ignored and other flags do nothing.
        switch(flag) {
            case COMMENT_NUM:
                mCallBack.changeCommentNum();
                break;
        }
    }

    /**
     * The detail is requested with both the VOD id and the user id. The result goes straight to the view.
     */
    public void getVodDetailInfo(String id, String userId) {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<VodDetailInfo>() {
            @Override
            public void onNext(VodDetailInfo vodDetailInfo) {
                mCallBack.getVodDetailInfo(vodDetailInfo);
            }
        };

        ProgressSubscriber progressSubscriber = new ProgressSubscriber(subscriberOnNextListener, mContext, false);

        Observable observable = mHttpUtils.createService(IVodService.class)
                .getVodDetail(id, userId)
                .map(new HttpResultFunc<VodDetailInfo>());
        bindObservable(observable, progressSubscriber);
    }

    /**
     * Success is only reported to the view; no count is updated here.
     */
    public void sendComment(String vodId, String content, String userId) {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult httpResult) {
                mCallBack.sendCommentSuccess();
            }
        };

        ProgressSubscriber<HttpResult> progressSubscriber = new ProgressSubscriber<>(subscriberOnNextListener, mContext, false);
        Observable<HttpResult> observable = mHttpUtils.createService(IVodService.class).vodSendComment(vodId, content, userId);
        bindObservable(observable, progressSubscriber);
    }

    /**
     * The view gets a plain success signal; the new like count is not read from the reply.
     */
    public void vodZan(String vodId, String userId) {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult httpResult) {
                mCallBack.clickZanSuccess();
            }
        };

        ProgressSubscriber<HttpResult> progressSubscriber = new ProgressSubscriber<>(subscriberOnNextListener, mContext, false);
        Observable<HttpResult> observable = mHttpUtils.createService(IVodService.class).getVodZan(vodId, userId);
        bindObservable(observable, progressSubscriber);
    }

    /**
     * The user id comes first here and the VOD id last, the reverse of vodZan.
     */
    public void collectVod(String userId, String vodId) {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult httpResult) {
                mCallBack.collectSuccess();
            }
        };

        ProgressSubscriber<HttpResult> progressSubscriber = new ProgressSubscriber<>(subscriberOnNextListener, mContext, false);
        Observable<HttpResult> observable = mHttpUtils.createService(ICommonService.class).collection(userId, "2", vodId);
        bindObservable(observable, progressSubscriber);
    }

    public void getOrderInfo(String userId, String type, String pid) {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<OrderInfo>() {
            @Override
            public void onNext(OrderInfo orderInfo) {
                // The order is not paid here; the order detail screen is opened with the new order
                // id.
                PageCtrl.startOrderDetailActivity(mContext, orderInfo.getOrderId());
            }
        };

        ProgressSubscriber progressSubscriber = new ProgressSubscriber(subscriberOnNextListener, mContext, false, new ErrorCodeListener() {
            @Override
            public void onErrorCode(String errorMsg) {
                // An error code from order creation is shown as a toast and no screen is opened.
                ToastUtils.showShort(mContext, errorMsg);
            }
        });

        Observable observable = mHttpUtils.createService(ICommonService.class)
                .getOrderInfo(userId,type, pid)
                .map(new HttpResultFunc<OrderInfo>());
        bindObservable(observable, progressSubscriber);
    }

    /**
     * Unlike getOrderInfo there is no error listener, so an error code does not reach the user
     * here.
     */
    public void getOrderDetail(String orderId) {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<OrderDetailInfo>() {
            @Override
            public void onNext(OrderDetailInfo orderInfo) {
                // Removing the stored "orderId" first and then saving the score from the reply
                // keeps the stored score in line with the finished order.
                mSPUtils.remove("orderId");
                mSPUtils.putString("score", orderInfo.getUserScore());
            }
        };

        ProgressSubscriber progressSubscriber = new ProgressSubscriber(subscriberOnNextListener, mContext, false);

        Observable observable = mHttpUtils.createService(ICommonService.class)
                .getOrderDetail(orderId)
                .map(new HttpResultFunc<OrderDetailInfo>());
        bindObservable(observable, progressSubscriber);
    }
}
