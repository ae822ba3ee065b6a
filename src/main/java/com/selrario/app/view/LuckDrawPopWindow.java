/*
 * Shows a full-screen popup whose LuckDrawTextView is given a string, and tapping the cancel icon
 * closes it. The constructor only stores the context. init(s) must be called before the popup is
 * shown, because init inflates the layout, passes s to the text view and sets the content view.
 */
package com.selrario.app.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.selrario.app.R;
import com.selrario.app.utils.ScreenUtils;

public class LuckDrawPopWindow extends PopupWindow {
    private Context context;

    public LuckDrawPopWindow(Context context) {
        this.context = context;
    }

    /**
     * Each call inflates a fresh layout and replaces the content view, so the latest string wins.
     */
    public void init(String s) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.luck_draw_pop, null);
        LuckDrawTextView tvLuck = (LuckDrawTextView) contentView.findViewById(R.id.tv_luck);
        ImageView ivCancel = (ImageView) contentView.findViewById(R.id.iv_draw_cancel);

        tvLuck.init(s);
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
