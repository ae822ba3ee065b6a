/*
 * Wraps an RxJava subscription so that a progress dialog is shown from onStart and dismissed on
 * completion or error, while each item goes to a SubscriberOnNextListener. Show and dismiss are
 * posted as messages to a ProgressDialogHandler, which exists only when showProgressDialog is
 * true. onError maps network failures to toasts and passes ApiException messages to an optional
 * ErrorCodeListener. Cancelling through the handler reaches onCancelProgress, which unsubscribes.
 */
package com.selrario.app.net;

import android.content.Context;

import com.selrario.app.R;
import com.selrario.app.utils.ToastUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import rx.Subscriber;

public class ProgressSubscriber<T> extends Subscriber<T> implements ProgressCancelListener {

    private static final int EXCEPTION_UNKNOWNHOST = 5001;

    private SubscriberOnNextListener mSubscriberOnNextListener;
    private ProgressDialogHandler mProgressDialogHandler;

    private Context context;
    private ErrorCodeListener mListener;

    /**
     * The two-argument form always shows the dialog.
     */
    public ProgressSubscriber(SubscriberOnNextListener subscriberOnNextListener, Context context) {
        this(subscriberOnNextListener, context, true);
    }

    public ProgressSubscriber(SubscriberOnNextListener subscriberOnNextListener, Context context, boolean showProgressDialog) {
        this.mSubscriberOnNextListener = subscriberOnNextListener;
        this.context = context;
        if (showProgressDialog) {
            mProgressDialogHandler = new ProgressDialogHandler(context, this, true);
        }
    }

    /**
     * The only constructor that sets an error listener; without it an ApiException produces no
     * feedback.
     */
    public ProgressSubscriber(SubscriberOnNextListener subscriberOnNextListener, Context context, boolean showProgressDialog, ErrorCodeListener errorCodeListener) {
        this.mSubscriberOnNextListener = subscriberOnNextListener;
        this.context = context;
        if (showProgressDialog) {
            mProgressDialogHandler = new ProgressDialogHandler(context, this, true);
        }
        mListener = errorCodeListener;
    }

    private void showProgressDialog() {
        if (mProgressDialogHandler != null) {
            // 1: 显示进度框
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    private void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            // 2: 关闭进度框
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            // Nulling the handler makes dismissal one-shot, so a later onCompleted or onError
            // sends no second message.
            mProgressDialogHandler = null;
        }
    }

    @Override
    public void onStart() {
        showProgressDialog();
    }

    @Override
    public void onCompleted() {
        dismissProgressDialog();
    }

    @Override
    public void onError(Throwable e) {
        dismissProgressDialog();
        // Timeouts and refused connections share one disconnect toast. An unknown host shows the
        // server-error string formatted with 5001. Any other non-ApiException error is dropped
        // silently.
        if (e instanceof SocketTimeoutException) {
            ToastUtils.showShort(context, R.string.net_disconnect);
        } else if (e instanceof ConnectException) {
            ToastUtils.showShort(context, R.string.net_disconnect);
        }  else if (e instanceof UnknownHostException) {
            ToastUtils.showShort(context, context.getString(R.string.server_error_format, EXCEPTION_UNKNOWNHOST));
        } else if (e instanceof ApiException) {
            ApiException exception = (ApiException) e;
            if (mListener != null) {
                mListener.onErrorCode(exception.getErrorMsg());
            }
        }
    }

    @Override
    public void onNext(T t) {
        mSubscriberOnNextListener.onNext(t);
    }

    @Override
    public void onCancelProgress() {
        // Checks first, so cancelling an already unsubscribed subscriber does nothing.
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }
}
