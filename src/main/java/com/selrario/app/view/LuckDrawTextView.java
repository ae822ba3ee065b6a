/*
 * A TextView usable from XML whose init just shows the given string as is.
 */
package com.selrario.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 每日抽奖结果，如 "20积分"
 */
public class LuckDrawTextView extends TextView {

    public LuckDrawTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(String s) {
        setText(s);
    }
}
