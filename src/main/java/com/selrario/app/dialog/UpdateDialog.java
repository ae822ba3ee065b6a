/*
 * Update prompt built on the dialog_update layout. setView shows the dialog, fills in the given
 * description, and wires both the later button and the close icon to dismiss. The now button runs
 * the caller's listener without dismissing the dialog, so that listener must call dismiss if the
 * dialog should close.
 */
package com.selrario.app.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.selrario.app.R;

public class UpdateDialog {
    TextView tvDialogUpdateDesc;
    TextView tvUpdateLater;
    TextView tvUpdateNow;
    private AlertDialog.Builder builder;
    private AlertDialog adg;
    private Window window;

    public UpdateDialog(Context mContext) {
        builder = new AlertDialog.Builder(mContext);
        adg = builder.create();
        window = adg.getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        // Only touches outside are blocked; setCancelable keeps its default, so the Back key can
        // still cancel the dialog.
        adg.setCanceledOnTouchOutside(false);
    }

    public void setView(String desc,
                        View.OnClickListener listener
    ) {
        // The dialog is shown first so that its custom content is not replaced by AlertDialog's
        // own layout on first show.
        if (!adg.isShowing()) {
            adg.show();
        }
        window.setContentView(R.layout.dialog_update);
        tvDialogUpdateDesc = (TextView) window.findViewById(R.id.tv_dialog_update_desc);
        tvUpdateLater = (TextView) window.findViewById(R.id.tv_update_later);
        tvUpdateNow = (TextView) window.findViewById(R.id.tv_update_now);

        tvDialogUpdateDesc.setText(desc);
        tvUpdateLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvUpdateNow.setOnClickListener(listener);
        window.findViewById(R.id.iv_update_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    public void dismiss() {
        adg.dismiss();
    }

}
