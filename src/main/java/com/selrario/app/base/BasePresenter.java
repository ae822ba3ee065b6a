/*
 * Base for presenters: stores the context, the view callback and optional preferences, and gets
 * the shared HttpUtils. bindObservable runs a request on the io scheduler and delivers results on
 * the main thread. registerRxBus subscribes this presenter to RxBus events keyed by its class
 * name, and unRegisterRxBus must be called to remove that subscription.
 */
package com.selrario.app.base;

import android.content.Context;

import com.selrario.app.listener.RxBusReceiver;
import com.selrario.app.net.HttpUtils;
import com.selrario.app.utils.PreferencesManager;
import com.selrario.app.utils.RxBus;
import com.selrario.app.utils.RxBusObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class BasePresenter<T> {

    protected PreferencesManager mSPUtils;
    protected Context mContext;
    protected T mCallBack;
    protected HttpUtils mHttpUtils;
    private Observable<RxBusObject> mObservable;

    private RxBusReceiver mReceiver;

    public BasePresenter(Context context, T callBack) {
        this(context, callBack, null);
    }

    public BasePresenter(Context context, T callBack, PreferencesManager SPUtils) {
        initPresenter(context);
        mCallBack = callBack;
        mSPUtils = SPUtils;

    }

    private void initPresenter(Context context) {
        mContext = context;
        // The singleton gets the application context, so it does not hold on to an activity.
        mHttpUtils = HttpUtils.getInstance(mContext.getApplicationContext());
    }

    protected void bindObservable(Observable observable, Subscriber subscriber) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    protected void registerRxBus(RxBusReceiver receiver) {
        mReceiver = receiver;
        // The key is the runtime class name, so every instance of the same presenter class
        // registers under one key, and each unregisters only its own observable.
        mObservable = RxBus.get().register(this.getClass().getName(), RxBusObject.class);
        mObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RxBusObject>() {
                    @Override
                    public void call(RxBusObject rxBusObject) {
                        // Errors from the receiver are caught and printed so that one failing
                        // event does not end the subscription.
                        try {
                            if (rxBusObject != null) {
                                mReceiver.receiverFromRxBus(rxBusObject.getFlag(), rxBusObject.getData());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    public void unRegisterRxBus() {
        // Does nothing when registerRxBus was never called.
        if (mObservable != null) {
            RxBus.get().unregister(this.getClass().getName(), mObservable);
        }
    }
}
