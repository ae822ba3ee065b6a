/*
 * Shows the coupon layout as a full-screen popup that holds no state of its own. The constructor
 * builds it at once, and tapping the cancel icon closes it.
 */
package com.selrario.app.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.selrario.app.R;
import com.selrario.app.utils.ScreenUtils;

/**
 * 优惠卷
 *
 */

public class CouponPopWindow extends PopupWindow {
    private Context context;

    public CouponPopWindow(Context context) {
        this.context = context;
        init();
    }

    /**
     * Public and also called by the constructor, so calling it again inflates a new layout and
     * replaces the content view.
     */
    public void init() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_coupon, null);

        View ivCancel = contentView.findViewById(R.id.iv_coupon_cancel);

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ScreenUtils.popupWindowFullScreen(this);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(contentView);
    }

}
