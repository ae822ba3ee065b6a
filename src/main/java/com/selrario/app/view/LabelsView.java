/*
 * Lays out its TextView children left to right with mSpace between them, starting a new line when
 * the next one would pass the right padding edge. setLabels rebuilds the children, each tagged
 * with its index, and onClick reads that tag back for the listener. onMeasure and onLayout apply
 * the same wrap rule, so the measured height matches the placed lines.
 */
package com.selrario.app.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrario.app.R;

import java.util.ArrayList;

/**
 * 标签流式布局：一行放不下时换行，点击标签回调
 */
public class LabelsView extends ViewGroup implements View.OnClickListener {
    /**
     * Gap between labels and between lines, 10dp in pixels; at density 2 it is 20.
     */
    private final int mSpace;
    private OnLabelClickListener mListener;

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpace = dp(10);
    }

    public void setLabels(ArrayList<String> labels) {
        // Old labels are dropped, so each call replaces the set; an empty list leaves no children
        // and a height of only the padding.
        removeAllViews();
        for (int i = 0; i < labels.size(); i++) {
            TextView label = new TextView(getContext());
            label.setText(labels.get(i));
            label.setTag(i);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            label.setTextColor(ContextCompat.getColor(getContext(), R.color.c2b2b2b));
            GradientDrawable background = new GradientDrawable();
            background.setColor(ContextCompat.getColor(getContext(), R.color.f5f5f5));
            background.setCornerRadius(dp(15));
            label.setBackground(background);
            label.setPadding(dp(12), dp(6), dp(12), dp(6));
            label.setOnClickListener(this);
            addView(label);
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            mListener.onLabelClick(v, ((TextView) v).getText().toString(), (Integer) v.getTag());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0, lineHeight = 0, height = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // A label first on its line never wraps, so one wider than maxWidth sits alone. With
            // maxWidth 300 and mSpace 20, widths 120, 120, 100 give line widths 120, then 260,
            // then 380 > 300, so the third starts a second line.
            if (lineWidth > 0 && lineWidth + mSpace + child.getMeasuredWidth() > maxWidth) {
                height += lineHeight + mSpace;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? mSpace : 0) + child.getMeasuredWidth();
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            width = Math.max(width, lineWidth);
        }
        // Adds the last line, which the loop never closes.
        height += lineHeight;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // x already includes the gap after the previous label, so this is the same test as in
            // onMeasure.
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mSpace;
                lineHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + mSpace;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    /**
     * Converts dp to whole pixels with rounding.
     */
    private int dp(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public interface OnLabelClickListener {
        void onLabelClick(View label, String labelText, int position);
    }
}
