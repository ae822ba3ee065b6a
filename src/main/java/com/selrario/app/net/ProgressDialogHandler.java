/*
 * A Handler on the main looper, so messages sent from any thread show or dismiss the dialog on the
 * UI thread. SHOW_PROGRESS_DIALOG creates the dialog on first use and shows it if it is hidden.
 * DISMISS_PROGRESS_DIALOG closes it and drops the reference, so the next show builds a new dialog.
 * When cancelable is true, a back-press cancel calls onCancelProgress on the listener.
 */
package com.selrario.app.net;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.selrario.app.dialog.ProgressDialog;

/**
 * 在主线程显示(1)和关闭(2)请求的进度框; 用户取消进度框时通知ProgressCancelListener
 */
public class ProgressDialogHandler extends Handler {

    static final int SHOW_PROGRESS_DIALOG = 1;
    static final int DISMISS_PROGRESS_DIALOG = 2;

    private ProgressDialog pd;
    private Context context;
    private boolean cancelable;
    private ProgressCancelListener mProgressCancelListener;

    public ProgressDialogHandler(Context context, ProgressCancelListener mProgressCancelListener, boolean cancelable) {
        super(Looper.getMainLooper());
        this.context = context;
        this.mProgressCancelListener = mProgressCancelListener;
        this.cancelable = cancelable;
    }

    private void initProgressDialog() {
        if (pd == null) {
            pd = new ProgressDialog(context);
            // Without cancelable, back press can't close the dialog, and no cancel listener is
            // set.
            pd.setCancelable(cancelable);
            if (cancelable) {
                pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        mProgressCancelListener.onCancelProgress();
                    }
                });
            }
        }
        if (!pd.isShowing()) {
            pd.show();
        }
    }

    private void dismissProgressDialog() {
        if (pd != null) {
            pd.dialogDismiss();
            // Cleared so the next SHOW_PROGRESS_DIALOG creates a new dialog instead of reusing the
            // dismissed one.
            pd = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages with any other what value are ignored.
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
        }
    }
}
