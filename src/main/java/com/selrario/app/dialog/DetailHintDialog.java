/*
 * Action dialog offering reply, share, copy and report on an item. The constructor creates the
 * AlertDialog once. setView shows it, installs dialog_detail_hint, looks up the five views and
 * routes their clicks to onClick, which forwards each choice to the HintListener. The dialog
 * appears only after setView is called, and each call rebuilds its content.
 */
package com.selrario.app.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrario.app.R;
import com.selrario.app.utils.LoginUtil;
import com.selrario.app.utils.PageCtrl;

public class DetailHintDialog implements View.OnClickListener {
    ImageView ivDialogHintCancel;
    TextView tvDialogHintReply;
    TextView tvDialogHintShare;
    TextView tvDialogHintCopy;
    TextView tvDialogHintReport;
    private AlertDialog.Builder builder;
    private AlertDialog adg;
    private Window window;
    private Context context;
    /**
     * The field is public, so callers may assign it directly instead of using the setter; it may
     * be null, and every use checks for that.
     */
    public HintListener listener;

    public DetailHintDialog(Context mContext) {
        this.context = mContext;
        builder = new AlertDialog.Builder(mContext);
        adg = builder.create();
        window = adg.getWindow();
        // An empty BitmapDrawable replaces the default window background so that only the custom
        // layout is visible.
        window.setBackgroundDrawable(new BitmapDrawable());
    }

    public void setView() {
        // The dialog is shown before its content is set, because AlertDialog installs its own
        // layout the first time it is shown, which would overwrite content set earlier.
        if (!adg.isShowing()) {
            adg.show();
        }
        window.setContentView(R.layout.dialog_detail_hint);
        ivDialogHintCancel = (ImageView) window.findViewById(R.id.iv_dialog_hint_cancel);
        tvDialogHintReply = (TextView) window.findViewById(R.id.tv_dialog_hint_reply);
        tvDialogHintShare = (TextView) window.findViewById(R.id.tv_dialog_hint_share);
        tvDialogHintCopy = (TextView) window.findViewById(R.id.tv_dialog_hint_copy);
        tvDialogHintReport = (TextView) window.findViewById(R.id.tv_dialog_hint_report);

        ivDialogHintCancel.setOnClickListener(this);
        tvDialogHintReply.setOnClickListener(this);
        tvDialogHintShare.setOnClickListener(this);
        tvDialogHintCopy.setOnClickListener(this);
        tvDialogHintReport.setOnClickListener(this);
    }

    public void dismiss() {
        adg.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dialog_hint_cancel:
                dismiss();
                break;
            // Reply and copy notify the listener while the dialog is still showing and then
            // dismiss it; share dismisses first and then notifies.
            case R.id.tv_dialog_hint_reply:
                if (listener != null)
                    listener.onReplyClick();
                dismiss();
                break;
            case R.id.tv_dialog_hint_share:
                dismiss();
                if (listener != null)
                    listener.onShareClick();
                break;
            case R.id.tv_dialog_hint_copy:
                if (listener != null)
                    listener.onCopyClick();
                dismiss();
                break;
            case R.id.tv_dialog_hint_report:
                // Report reaches the listener only when LoginUtil.isLogin() is true; otherwise
                // PageCtrl.startIndexActivity opens another page. In both cases the dialog ends up
                // dismissed.
                if (LoginUtil.isLogin()) {
                    if (listener != null)
                        listener.onReportClick();
                } else {
                    PageCtrl.startIndexActivity(context);
                    dismiss();
                }
                dismiss();
                break;
        }
    }


    public void setOnHintClickListener(HintListener hintListener) {
        this.listener = hintListener;
    }

    public interface HintListener {
        void onReplyClick();

        void onShareClick();

        void onCopyClick();

        void onReportClick();
    }


}
