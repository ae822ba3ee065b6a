/*
 * A dialog with no title whose only content is a spinning ProgressBar, and which touches outside
 * it don't close.
 */
package com.selrario.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 加载中的进度框: 透明背景上的一个转圈
 */
public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        // An empty BitmapDrawable replaces the window's default framed background, so only the
        // spinner is drawn.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        setCanceledOnTouchOutside(false);
    }

    /**
     * 关闭进度框, 没有显示时什么也不做
     */
    public void dialogDismiss() {
        // Calls dismiss only while the dialog is showing, so a repeated call does nothing.
        if (isShowing()) {
            dismiss();
        }
    }
}
