/*
 * Stand-in for PageIndicatorView (com.rd, not served): a small working replacement. It draws one
 * dot per page and fills the dot of the ViewPager's current page; the selection moves at once, with
 * no animation.
 */
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.rd.animation.AnimationType;

public class PageIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int selected;
    private int radius;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = dp(6);
    }

    /**
     * The type is ignored here, whereas the real PageIndicatorView animates the selection change
     * in the chosen style.
     */
    public void setAnimationType(AnimationType type) {
    }

    /** The dot radius in dp. */
    public void setRadius(int radiusDp) {
        radius = dp(radiusDp);
        requestLayout();
    }

    public void setCount(int count) {
        this.count = count;
        requestLayout();
    }

    public void setViewPager(ViewPager viewPager) {
        if (viewPager.getAdapter() != null) {
            setCount(viewPager.getAdapter().getCount());
        }
        selected = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected = position;
                invalidate();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = count * radius * 2 + Math.max(0, count - 1) * radius * 2 + getPaddingLeft() + getPaddingRight();
        int height = radius * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int step = radius * 4;
        int left = (getWidth() - (count * step - radius * 2)) / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(left + i * step + radius, y, radius, paint);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
