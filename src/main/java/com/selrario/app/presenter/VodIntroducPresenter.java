/*
 * Passes like-count changes to the VodIntroduceCallback view. The constructor registers with the
 * RxBus, and a VOD_ZAN event gives the view its new count taken from the event object.
 */
package com.selrario.app.presenter;

import android.content.Context;

import com.selrario.app.base.BasePresenter;
import com.selrario.app.listener.RxBusReceiver;
import com.selrario.app.listener.VodIntroduceCallback;

public class VodIntroducPresenter extends BasePresenter<VodIntroduceCallback> implements RxBusReceiver {

    /**
     * RxBus flag for a changed like count; the object sent with it must be an Integer.
     */
    public static final int VOD_ZAN = 1;

    public VodIntroducPresenter(Context context, VodIntroduceCallback callback) {
        super(context, callback);
        registerRxBus(this);
    }

    @Override
    public void receiverFromRxBus(int flag, Object obj) {
        switch(flag){
            case VOD_ZAN:
                // The cast throws ClassCastException if the object is not an Integer, and unboxing
                // a null throws NullPointerException.
                mCallBack.changeZanNum((Integer)obj);
                break;
        }
    }
}
