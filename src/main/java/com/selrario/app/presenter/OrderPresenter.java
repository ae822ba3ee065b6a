/*
 * Loads the user's orders in a single request and coupons page by page, reporting both to the
 * OrderCallback. Coupon paging works off pageNum like the comment paging in NewsCommentPresenter:
 * the offset is pageNum * 20, a refresh resets it, and it advances only after a page is delivered.
 */
package com.selrario.app.presenter;

import android.content.Context;

import com.selrario.app.base.BasePresenter;
import com.selrario.app.bean.CouponInfo;
import com.selrario.app.bean.MineOrderInfo;
import com.selrario.app.listener.OrderCallback;
import com.selrario.app.net.ErrorCodeListener;
import com.selrario.app.net.HttpResultFunc;
import com.selrario.app.net.ProgressSubscriber;
import com.selrario.app.net.SubscriberOnNextListener;
import com.selrario.app.net.biz.IMineService;

import java.util.List;

import rx.Observable;

public class OrderPresenter extends BasePresenter<OrderCallback> {

    /**
     * Starts at 0 by default, so a first call with refresh false still asks for offset 0.
     */
    private int pageNum;

    public OrderPresenter(Context context, OrderCallback callback) {
        super(context, callback);
    }

    /**
     * Fetched in one request with no offset or paging.
     */
    public void getOrderList(String userId){
        ProgressSubscriber<List<MineOrderInfo>> subscriber = new ProgressSubscriber<>(
                new SubscriberOnNextListener<List<MineOrderInfo>>() {

                    @Override
                    public void onNext(List<MineOrderInfo> dataList) {
                        mCallBack.getOrderList(dataList);
                    }
                }, mContext, false, new ErrorCodeListener() {
            @Override
            public void onErrorCode(String errorMsg) {
                mCallBack.getCouponError();
            }
        });
        Observable<List<MineOrderInfo>> observable = mHttpUtils.createService(IMineService.class)
                .getOrderList(userId).map(new HttpResultFunc<List<MineOrderInfo>>());
        bindObservable(observable, subscriber);
    }

    public void getCouponList(final boolean refresh){
        if (refresh){
            pageNum = 0;
        }
        ProgressSubscriber<List<CouponInfo>> subscriber = new ProgressSubscriber<>(
                new SubscriberOnNextListener<List<CouponInfo>>() {

                    @Override
                    public void onNext(List<CouponInfo> dataList) {
                        // The flag is true only for a full page of exactly 20, e.g. 20 items give
                        // true and 7 give false; pageNum then moves on, so after two pages the
                        // next offset is 40.
                        mCallBack.getCouponList(refresh, dataList, dataList.size() == 20);
                        pageNum++;
                    }
                }, mContext, false, new ErrorCodeListener() {
            @Override
            public void onErrorCode(String errorMsg) {
                mCallBack.getCouponError();
            }
        });
        Observable<List<CouponInfo>> observable = mHttpUtils.createService(IMineService.class)
                .getCouponList(pageNum * 20).map(new HttpResultFunc<List<CouponInfo>>());
        bindObservable(observable, subscriber);
    }
}
