/*
 * Supplies the education screen with its tab list and switches the screen to the column view on
 * request. The constructor registers on RxBus and starts the tab request at once, so the callback
 * passed in must already be able to receive tabs. The tabs arrive through technologyTabInfo.
 */
package com.selrario.app.presenter;

import android.content.Context;

import com.selrario.app.base.BasePresenter;
import com.selrario.app.bean.TabInfo;
import com.selrario.app.listener.EducationCallback;
import com.selrario.app.listener.RxBusReceiver;
import com.selrario.app.net.HttpResultFunc;
import com.selrario.app.net.ProgressSubscriber;
import com.selrario.app.net.SubscriberOnNextListener;
import com.selrario.app.net.biz.IEducationService;

import java.util.List;

import rx.Observable;

public class EducationPresenter extends BasePresenter<EducationCallback> implements RxBusReceiver {

    /**
     * RxBus event type that makes the callback switch to the column view. The payload is ignored.
     */
    public static final int FLAG_HOT = 1;

    public EducationPresenter(Context context, EducationCallback callback) {
        super(context, callback);
        registerRxBus(this);
        getTabList();
    }

    public void getTabList() {
        ProgressSubscriber<List<TabInfo>> subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<List<TabInfo>>() {
            @Override
            public void onNext(List<TabInfo> tabInfoList) {
                mCallBack.technologyTabInfo(tabInfoList);
            }
        }, mContext, false);
        // Mapping through HttpResultFunc yields the List<TabInfo> that is handed to
        // technologyTabInfo.
        Observable observable = mHttpUtils.createService(IEducationService.class).getTechnologyTab().map(new HttpResultFunc<List<TabInfo>>());
        bindObservable(observable, subscriber);
    }

    @Override
    public void receiverFromRxBus(int type, Object obj) {
        switch (type) {
            case FLAG_HOT:
                mCallBack.changeToColumn();
                break;
        }
    }
}
