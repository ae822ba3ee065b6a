/*
 * Relays like-count updates to the education introduction view. Once the presenter is registered
 * on RxBus, the payload of an EDU_ZAN event is unboxed and passed to changeZanNum.
 */
package com.selrario.app.presenter;

import android.content.Context;

import com.selrario.app.base.BasePresenter;
import com.selrario.app.listener.EduIntroduceCallback;
import com.selrario.app.listener.RxBusReceiver;

public class EduIntroducePresenter extends BasePresenter<EduIntroduceCallback> implements RxBusReceiver {

    public static final int EDU_ZAN = 1;

    public EduIntroducePresenter(Context context, EduIntroduceCallback callback) {
        super(context, callback);
        registerRxBus(this);
    }

    @Override
    public void receiverFromRxBus(int type, Object obj) {
        switch (type){
            case EDU_ZAN:
                // The payload must be an Integer. A null payload throws NullPointerException, and
                // any other type throws ClassCastException.
                int zanCount = (int) obj;
                mCallBack.changeZanNum(zanCount);
                break;
        }
    }


}
