/*
 * Exit confirmation built on the dialog_update layout. setExitView shows the dialog, puts the exit
 * texts on the description and the two buttons, and hides the close icon. The continue button just
 * dismisses the dialog, while the exit button runs the caller's listener, which must call dissmiss
 * itself if the dialog should close.
 */
package com.selrario.app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrario.app.R;

public class ExitDialog {
    TextView tvDialogUpdateDesc;
    TextView tvUpdateLater;
    TextView tvUpdateNow;
    ImageView ivUpdateCancel;
    private AlertDialog.Builder builder;
    private AlertDialog adg;
    private Window window;
    private Context mContext;

    public ExitDialog(Context mContext) {
        this.mContext = mContext;
        builder = new AlertDialog.Builder(mContext);
        adg = builder.create();
        window = adg.getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        // Neither the Back key nor a touch outside can close the dialog, so only the two buttons
        // end it.
        adg.setCancelable(false);
        adg.setCanceledOnTouchOutside(false);
    }

    public void setExitView(View.OnClickListener listener
    ) {
        // The dialog is shown before setContentView, since AlertDialog installs its own layout on
        // first show.
        if (!adg.isShowing()) {
            adg.show();
        }
        window.setContentView(R.layout.dialog_update);
        tvDialogUpdateDesc = (TextView) window.findViewById(R.id.tv_dialog_update_desc);
        tvUpdateLater = (TextView) window.findViewById(R.id.tv_update_later);
        tvUpdateNow = (TextView) window.findViewById(R.id.tv_update_now);
        ivUpdateCancel = (ImageView) window.findViewById(R.id.iv_update_cancel);

        tvDialogUpdateDesc.setText(mContext.getString(R.string.setting_isexit));
        tvUpdateLater.setText(mContext.getString(R.string.setting_continue));
        tvUpdateNow.setText(mContext.getString(R.string.setting_exit));
        // The close icon is hidden so that the two buttons remain the only ways out.
        ivUpdateCancel.setVisibility(View.GONE);
        tvUpdateLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adg.dismiss();
            }
        });
        tvUpdateNow.setOnClickListener(listener);
    }

    public void dissmiss() {
        adg.dismiss();
    }

}
