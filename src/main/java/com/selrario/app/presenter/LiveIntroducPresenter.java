/*
 * Receives like-count updates over the RxBus and passes them to the callback; it sends no
 * requests.
 */
package com.selrario.app.presenter;

import android.content.Context;

import com.selrario.app.base.BasePresenter;
import com.selrario.app.listener.RxBusReceiver;
import com.selrario.app.listener.VodIntroduceCallback;

public class LiveIntroducPresenter extends BasePresenter<VodIntroduceCallback> implements RxBusReceiver {

    public static final int LIVE_ZAN = 1;

    public LiveIntroducPresenter(Context context, VodIntroduceCallback callBack) {
        super(context, callBack);
        registerRxBus(this);
    }

    @Override
    public void receiverFromRxBus(int what, Object o) {
        if (what==LIVE_ZAN){
            // The payload is unboxed from Integer, so a null payload throws NullPointerException
            // and a non-Integer one throws ClassCastException.
            mCallBack.changeZanNum((Integer)o);
        }
    }
}
