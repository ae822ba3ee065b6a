/*
 * Fetches an order's details, requests payment data for it through one of two routes, or applies a
 * redeem code, reporting each result to the OrderDetailCallback. Each method pairs a
 * ProgressSubscriber with an ICommonService Observable and joins them with bindObservable. The
 * three methods after getOrderDetail attach an ErrorCodeListener that shows the server's error
 * message as a toast; getOrderDetail attaches none. No state is kept between calls, so each method
 * stands alone.
 */
package com.selrario.app.presenter;

import android.content.Context;

import com.selrario.app.base.BasePresenter;
import com.selrario.app.bean.AlipayOrder;
import com.selrario.app.bean.OrderDetailInfo;
import com.selrario.app.bean.WechatOrder;
import com.selrario.app.listener.OrderDetailCallback;
import com.selrario.app.net.ErrorCodeListener;
import com.selrario.app.net.HttpResult;
import com.selrario.app.net.HttpResultFunc;
import com.selrario.app.net.ProgressSubscriber;
import com.selrario.app.net.SubscriberOnNextListener;
import com.selrario.app.net.biz.ICommonService;
import com.selrario.app.utils.ToastUtils;

import rx.Observable;

public class OrderDetailPresenter extends BasePresenter<OrderDetailCallback> {

    public OrderDetailPresenter(Context context, OrderDetailCallback callback) {
        super(context, callback);
    }

    /**
     * isCallback is never sent to the server; it is captured and passed back unchanged with the
     * result, so the view can tell why it asked for the detail.
     */
    public void getOrderDetail(String orderId, final boolean isCallback){
        ProgressSubscriber<OrderDetailInfo> subscriber = new ProgressSubscriber<>(
                new SubscriberOnNextListener<OrderDetailInfo>() {
                    @Override
                    public void onNext(OrderDetailInfo orderDetailInfo) {
                        mCallBack.getOrderDetail(orderDetailInfo, isCallback);
                    }
                }, mContext, false);

        Observable<OrderDetailInfo> observable = mHttpUtils.createService(ICommonService.class)
                .getOrderDetail(orderId).map(new HttpResultFunc<OrderDetailInfo>());
        bindObservable(observable, subscriber);
    }

    public void getAliPay(String orderId, String changeType){
        ProgressSubscriber<AlipayOrder> subscriber = new ProgressSubscriber<>(
                new SubscriberOnNextListener<AlipayOrder>() {
                    @Override
                    public void onNext(AlipayOrder alipayOrder) {
                        // Only the order string from the response is forwarded, not the whole
                        // AlipayOrder.
                        mCallBack.getAlipayOrder(alipayOrder.getOrderString());
                    }
                }, mContext, false, new ErrorCodeListener() {
            @Override
            public void onErrorCode(String errorMsg) {
                ToastUtils.showShort(mContext, errorMsg);
            }
        });

        Observable<AlipayOrder> observable = mHttpUtils.createService(ICommonService.class)
                .getAlipayOrder(orderId, changeType).map(new HttpResultFunc<AlipayOrder>());
        bindObservable(observable, subscriber);
    }

    public void getWechatPay(String orderId, String changeType){
        ProgressSubscriber<WechatOrder> subscriber = new ProgressSubscriber<>(
                new SubscriberOnNextListener<WechatOrder>() {
                    @Override
                    public void onNext(WechatOrder wechatOrder) {
                        // Unlike getAliPay, the whole WechatOrder object goes to the callback.
                        mCallBack.getWechatOrder(wechatOrder);
                    }
                }, mContext, false, new ErrorCodeListener() {
            @Override
            public void onErrorCode(String errorMsg) {
                ToastUtils.showShort(mContext, errorMsg);
            }
        });

        Observable<WechatOrder> observable = mHttpUtils.createService(ICommonService.class)
                .getWechatOrder(orderId, changeType)
                .map(new HttpResultFunc<WechatOrder>());
        bindObservable(observable, subscriber);
    }

    /**
     * Success reaches the view as userRedeem with no data; only the fact that the request went
     * through.
     */
    public void useRedeem(String orderId, String userId, String code){
        ProgressSubscriber<HttpResult> subscriber = new ProgressSubscriber<>(
                new SubscriberOnNextListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        mCallBack.userRedeem();
                    }
                }, mContext, false, new ErrorCodeListener() {
            @Override
            public void onErrorCode(String errorMsg) {
                ToastUtils.showShort(mContext, errorMsg);
            }
        });

        // This response is also mapped through HttpResultFunc, while other calls here returning a
        // bare HttpResult are left unmapped.
        Observable<HttpResult> observable = mHttpUtils.createService(ICommonService.class)
                .userRedeem(orderId, userId, code)
                .map(new HttpResultFunc<HttpResult>());
        bindObservable(observable, subscriber);
    }
}
