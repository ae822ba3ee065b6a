/*
 * Handler base that holds its target only through a WeakReference, so queued messages do not keep
 * the target alive. Subclasses get the target, when it still exists, in onHandleMessage.
 */
package com.selrario.app.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * handler 基类，防止内存泄漏
 */
public abstract class BaseHandler<T> extends Handler {

    private WeakReference<T> ref;

    /**
     * Uses the Looper of the thread that builds the handler.
     */
    protected BaseHandler(T t) {
        ref = new WeakReference<T>(t);
    }

    protected BaseHandler(Looper looper, T t) {
        super(looper);
        ref = new WeakReference<T>(t);
    }

    @Override
    public final void handleMessage(Message msg) {
        if (ref != null) {
            T t = ref.get();
            if (t != null) {
                onHandleMessage(msg, t);
            }
        }
    }

    public abstract void onHandleMessage(Message msg, T t);
}
