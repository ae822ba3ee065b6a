/*
 * Forwards danmu lists published on the RxBus under DANMU_LIST to the callback; it makes no
 * network requests of its own.
 */
package com.selrario.app.presenter;

import android.content.Context;

import com.selrario.app.base.BasePresenter;
import com.selrario.app.listener.LiveDanmuCallback;
import com.selrario.app.listener.RxBusReceiver;

import java.util.List;

public class LiveDanmuPresenter extends BasePresenter<LiveDanmuCallback> implements RxBusReceiver {

    public static final int DANMU_LIST=1;//弹幕集合

    public LiveDanmuPresenter(Context context, LiveDanmuCallback callBack) {
        super(context, callBack);
        registerRxBus(this);
    }

    @Override
    public void receiverFromRxBus(int what, Object o) {
        if (what==DANMU_LIST){
            // The payload is cast to a raw List without a check, so a non-List payload with this
            // code throws ClassCastException.
            mCallBack.changeDanmuList((List)o);
        }
    }
}
