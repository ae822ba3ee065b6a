/*
 * Runs a two-step purchase for the VipCallback view. getOrderInfo creates an order first; its
 * success handler then picks one of the two private payment requests based on the order's channel
 * and passes along the order id. The chosen request fetches the payment data for that order and
 * gives it to the view. An error code at either step is shown to the user as a short toast with
 * the server's message.
 */
package com.selrario.app.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.selrario.app.base.BasePresenter;
import com.selrario.app.bean.AlipayOrder;
import com.selrario.app.bean.OrderInfo;
import com.selrario.app.bean.WechatOrder;
import com.selrario.app.listener.VipCallback;
import com.selrario.app.net.ErrorCodeListener;
import com.selrario.app.net.HttpResultFunc;
import com.selrario.app.net.ProgressSubscriber;
import com.selrario.app.net.SubscriberOnNextListener;
import com.selrario.app.net.biz.ICommonService;
import com.selrario.app.utils.ToastUtils;

import rx.Observable;

public class VipPresenter extends BasePresenter<VipCallback> {

    public VipPresenter(Context context, VipCallback callback) {
        super(context, callback);
    }

    /**
     * The channel argument is not used to build the request; only userId, type and pid are sent.
     */
    public void getOrderInfo(String userId, String type, String pid, String channel) {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<OrderInfo>() {
            @Override
            public void onNext(OrderInfo orderInfo) {
                // TextUtils.equals also accepts null, so a missing channel is not "1" and the
                // order goes to the WeChat branch.
                if(TextUtils.equals(orderInfo.getChannel(), "1")) {
                    // The second request starts only from here, after the first has succeeded, so
                    // a payment request is never made without an order id.
                    getAliPay(orderInfo.getOrderId());
                } else {
                    getWechatPay(orderInfo.getOrderId());
                }
            }
        };

        ProgressSubscriber progressSubscriber = new ProgressSubscriber(subscriberOnNextListener, mContext, false, new ErrorCodeListener() {
            @Override
            public void onErrorCode(String errorMsg) {
                // The server message is shown as it is, and no payment request follows.
                ToastUtils.showShort(mContext, errorMsg);
            }
        });

        Observable observable = mHttpUtils.createService(ICommonService.class)
                .getOrderInfo(userId,type, pid)
                .map(new HttpResultFunc<OrderInfo>());
        bindObservable(observable, progressSubscriber);
    }

    /**
     * Only reached from getOrderInfo once an order exists; the view gets just the order string
     * from the reply.
     */
    private void getAliPay(String orderId) {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<AlipayOrder>() {
            @Override
            public void onNext(AlipayOrder orderInfo) {
                // Only the string goes to the view, not the whole AlipayOrder object.
                mCallBack.getAlipayOrder(orderInfo.getOrderString());
            }
        };

        ProgressSubscriber progressSubscriber = new ProgressSubscriber(subscriberOnNextListener, mContext, false, new ErrorCodeListener() {
            @Override
            public void onErrorCode(String errorMsg) {
                ToastUtils.showShort(mContext, errorMsg);
            }
        });

        Observable observable = mHttpUtils.createService(ICommonService.class)
                .getAlipayOrder(orderId, "0")
                .map(new HttpResultFunc<AlipayOrder>());
        bindObservable(observable, progressSubscriber);
    }

    /**
     * Only reached from getOrderInfo; unlike the Alipay path, the whole WechatOrder object goes to
     * the view.
     */
    private void getWechatPay(String orderId) {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<WechatOrder>() {
            @Override
            public void onNext(WechatOrder orderInfo) {
                mCallBack.getWechatOrder(orderInfo);
            }
        };

        ProgressSubscriber progressSubscriber = new ProgressSubscriber(subscriberOnNextListener, mContext, false, new ErrorCodeListener() {
            @Override
            public void onErrorCode(String errorMsg) {
                ToastUtils.showShort(mContext, errorMsg);
            }
        });

        Observable observable = mHttpUtils.createService(ICommonService.class)
                .getWechatOrder(orderId, "0")
                .map(new HttpResultFunc<WechatOrder>());
        bindObservable(observable, progressSubscriber);
    }
}
