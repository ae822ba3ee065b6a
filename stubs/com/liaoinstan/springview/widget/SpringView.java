/*
 * Stand-in for SpringView (com.liaoinstan.springview, pull to refresh, not served): a small working
 * replacement. It wraps the one content view of its layout, keeps the header above it and the
 * footer below it, out of sight. Pulling down while the content is at its top shows the header and
 * calls onRefresh() until onFinishFreshAndLoad(); pulling up at the end reveals the footer and
 * calls onLoadmore().
 */
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.liaoinstan.springview.container.BaseFooter;
import com.liaoinstan.springview.container.BaseHeader;

public class SpringView extends FrameLayout {

    private BaseHeader header;
    private View headerView;
    private View footerView;
    private OnFreshListener listener;
    private boolean refreshing;
    private float downY;
    private final int touchSlop;

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setHeader(BaseHeader header) {
        if (headerView != null) {
            removeView(headerView);
        }
        this.header = header;
        headerView = header.getView(LayoutInflater.from(getContext()), this);
        attach(headerView);
    }

    public void setFooter(BaseFooter footer) {
        if (footerView != null) {
            removeView(footerView);
        }
        footerView = footer.getView(LayoutInflater.from(getContext()), this);
        attach(footerView);
    }

    private void attach(View view) {
        if (view.getLayoutParams() == null) {
            addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        } else {
            addView(view);
        }
    }

    /** Ends a running refresh or load: the header and footer go out of sight again. */
    public void onFinishFreshAndLoad() {
        // This jumps back at once; the library's SpringView scrolls the header and footer away
        // with an animation.
        scrollTo(0, 0);
        if (refreshing) {
            refreshing = false;
            header.onFinishAnim();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        if (headerView != null) {
            headerView.layout(0, -headerView.getMeasuredHeight(), width, 0);
        }
        if (footerView != null) {
            footerView.layout(0, height, width, height + footerView.getMeasuredHeight());
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View content = content();
        if (refreshing || content == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                return (dy > touchSlop && headerView != null && !content.canScrollVertically(-1))
                        || (dy < -touchSlop && footerView != null && !content.canScrollVertically(1));
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Half the finger's way, and no farther than the header or footer reaches.
                int offset = (int) ((downY - event.getY()) / 2);
                int top = headerView != null ? -headerView.getHeight() : 0;
                int end = footerView != null ? footerView.getHeight() : 0;
                scrollTo(0, Math.max(top, Math.min(end, offset)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void release() {
        int scrollY = getScrollY();
        if (headerView != null && scrollY < 0 && scrollY <= -headerView.getHeight()) {
            refreshing = true;
            header.onStartAnim();
            if (listener != null) {
                listener.onRefresh();
            }
            return;
        }
        scrollTo(0, 0);
        if (footerView != null && scrollY > 0 && scrollY >= footerView.getHeight() && listener != null) {
            listener.onLoadmore();
        }
    }
}
