/*
 * Drives the education detail screen. It fetches item details, sends likes, favourites and
 * comments, and creates or reads orders. Each method builds a ProgressSubscriber whose onNext
 * forwards the result to the EduDetailCallback, then binds it to a service observable. The RxBus
 * events PLAY_VIDEO and CLASS_URL become string calls on the callback. Sending a comment links
 * this presenter to EduCommentPresenter through RxBus. The order-detail request writes to the
 * preferences store.
 */
package com.selrario.app.presenter;

import android.content.Context;

import com.selrario.app.base.BasePresenter;
import com.selrario.app.bean.EduDetailInfo;
import com.selrario.app.bean.OrderDetailInfo;
import com.selrario.app.bean.OrderInfo;
import com.selrario.app.listener.EduDetailCallback;
import com.selrario.app.listener.RxBusReceiver;
import com.selrario.app.net.ErrorCodeListener;
import com.selrario.app.net.HttpResult;
import com.selrario.app.net.HttpResultFunc;
import com.selrario.app.net.ProgressSubscriber;
import com.selrario.app.net.SubscriberOnNextListener;
import com.selrario.app.net.biz.ICommonService;
import com.selrario.app.net.biz.IEducationService;
import com.selrario.app.utils.PageCtrl;
import com.selrario.app.utils.PreferencesManager;
import com.selrario.app.utils.RxBus;
import com.selrario.app.utils.RxBusObject;
import com.selrario.app.utils.ToastUtils;

import rx.Observable;

public class EduDetailPresenter extends BasePresenter<EduDetailCallback> implements RxBusReceiver {


    /**
     * RxBus event type whose payload is passed as a string to changeVideo.
     */
    public static final int PLAY_VIDEO = 1;
    /**
     * RxBus event type whose payload is passed as a string to getVideoUrl.
     */
    public static final int CLASS_URL = 2;

    /**
     * This constructor also hands a PreferencesManager to the base class. getOrderDetail is the
     * only method here that uses mSPUtils.
     */
    public EduDetailPresenter(Context context, EduDetailCallback callback, PreferencesManager preferencesManager) {
        super(context, callback, preferencesManager);
        registerRxBus(this);
    }

    @Override
    public void receiverFromRxBus(int type, Object obj) {
        switch (type) {
            case PLAY_VIDEO:
                // String.valueOf turns a null payload into the text "null" instead of throwing,
                // and calls toString on any other object.
                mCallBack.changeVideo(String.valueOf(obj));
                break;
            case CLASS_URL:
                mCallBack.getVideoUrl(String.valueOf(obj));
                break;
        }
    }

    public void getEduDetailInfo(final String eduId, final String userId) {
        ProgressSubscriber<EduDetailInfo> subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<EduDetailInfo>() {
            @Override
            public void onNext(EduDetailInfo eduDetailInfo) {
                mCallBack.requestEduDetail(eduDetailInfo);
            }
        }, mContext, false);
        // The raw Observable is mapped through HttpResultFunc so that the subscriber receives an
        // EduDetailInfo.
        Observable observable = mHttpUtils.createService(IEducationService.class).getEduDetail(eduId, userId).map(new HttpResultFunc<EduDetailInfo>());
        bindObservable(observable, subscriber);
    }

    public void getEducationZan(String id, String userId) {
        ProgressSubscriber<HttpResult> subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult result) {
                mCallBack.clickZanSuccess();
            }
        }, mContext, false);
        Observable<HttpResult> observable = mHttpUtils.createService(IEducationService.class).getEduZan(id, userId);
        bindObservable(observable, subscriber);
    }


    /*********************************收藏============================*/
    public void getEduCollect(String userId, String objectId) {
        ProgressSubscriber<HttpResult> subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult result) {
                mCallBack.clickCollectSuccess();
            }
        }, mContext, false);
        // The fixed "4" is the second argument to the shared collection call. FamousPresenter
        // sends "5" in the same slot.
        Observable<HttpResult> observable = mHttpUtils.createService(ICommonService.class).collection(userId, "4", objectId);
        bindObservable(observable, subscriber);
    }

    public void sendEduComment(final String eduId, final String desc, final String userId) {
        ProgressSubscriber<HttpResult> subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult result) {
                // On success, posts an RxBusObject under EduCommentPresenter's class name, with
                // type COMMENT and the item id. EduCommentPresenter handles that type by reloading
                // its list from page 0.
                RxBus.get().post(EduCommentPresenter.class.getName(), new RxBusObject(EduCommentPresenter.COMMENT, eduId));
            }
        }, mContext, false);
        Observable<HttpResult> observable = mHttpUtils.createService(IEducationService.class).sendEduComment(eduId, desc, userId);
        bindObservable(observable, subscriber);
    }


    /**
     * Requests an order for the product. On success it opens the order detail screen with the
     * returned order id. A server error code is shown as a toast with its message.
     */
    public void getOrderInfo(String userId, String productType, String productId) {
        ProgressSubscriber<OrderInfo> subscriber = new ProgressSubscriber<OrderInfo>(new SubscriberOnNextListener<OrderInfo>() {
            @Override
            public void onNext(OrderInfo orderInfo) {
                PageCtrl.startOrderDetailActivity(mContext, orderInfo.getOrderId());
            }
        }, mContext, false, new ErrorCodeListener() {
            @Override
            public void onErrorCode(String errorMsg) {
                ToastUtils.showShort(mContext, errorMsg);
            }
        });
        Observable observable = mHttpUtils.createService(ICommonService.class).getOrderInfo(userId, productType, productId).map(new HttpResultFunc<OrderInfo>());
        bindObservable(observable, subscriber);
    }

    public void getOrderDetail(String orderId) {
        ProgressSubscriber<OrderDetailInfo> subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<OrderDetailInfo>() {
            @Override
            public void onNext(OrderDetailInfo orderDetailInfo) {
                // Removes the stored "orderId" entry and saves the returned user score under
                // "score". Nothing is sent to the callback.
                mSPUtils.remove("orderId");
                mSPUtils.putString("score",orderDetailInfo.getUserScore());
            }
        }, mContext, false);
        Observable observable = mHttpUtils.createService(ICommonService.class).getOrderDetail(orderId).map(new HttpResultFunc<OrderDetailInfo>());
        bindObservable(observable, subscriber);
    }
}
