/*
 * Draws a crop frame over the view. The frame spans the view's width less a 20dp margin on each
 * side, its height is that width times the ratio, and it is centred vertically in the space below
 * the top bar height. Everything outside the frame gets a translucent black shade, and the frame
 * gets a white border about 1dp wide. The frame is recomputed in each onDraw, and listeners are
 * called after a draw in which it moved or changed size. The getters report the frame from the
 * last draw, so they read zero before the first one.
 */
package com.selrario.app.utils.photoview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 裁剪框：在图片上方画出裁剪区域(宽 × clipRatio 高)，区域外变暗
 */
public class ClipView extends View {
    private final Paint mShadePaint = new Paint();
    private final Paint mBorderPaint = new Paint();
    private final Rect mClipRect = new Rect();
    private final List<OnDrawListenerComplete> mListeners = new ArrayList<>();
    private final int mBorderWidth;
    private final int mClipLeftMargin;
    private int mCustomTopBarHeight;
    private double mClipRatio = 0.75;

    public ClipView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // At least 1 px, so low densities still get a visible border.
        mBorderWidth = Math.max(1, Math.round(density));
        mClipLeftMargin = Math.round(20 * density);
        mShadePaint.setColor(0xaa000000);
        mBorderPaint.setColor(0xffffffff);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mBorderWidth);
    }

    /**
     * 顶部被标题栏占去的高度，裁剪框在其下方剩余区域居中
     */
    public void setCustomTopBarHeight(int customTopBarHeight) {
        mCustomTopBarHeight = customTopBarHeight;
        invalidate();
    }

    /**
     * 裁剪框高宽比
     */
    public void setClipRatio(double clipRatio) {
        mClipRatio = clipRatio;
        invalidate();
    }

    public void addOnDrawCompleteListener(OnDrawListenerComplete listener) {
        mListeners.add(listener);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int clipWidth = width - 2 * mClipLeftMargin;
        int clipHeight = (int) (clipWidth * mClipRatio);
        // Example: a 1080 x 1920 view at density 3 with a 150 px top bar gives margin 60 and
        // clipWidth 960; at ratio 0.75, clipHeight is 720 and clipTop is 150 + (1920 - 150 - 720)
        // / 2 = 675.
        int clipTop = mCustomTopBarHeight + (height - mCustomTopBarHeight - clipHeight) / 2;
        // Compared before set, because mClipRect still holds the frame from the previous draw.
        boolean changed = mClipRect.left != mClipLeftMargin || mClipRect.top != clipTop
                || mClipRect.width() != clipWidth || mClipRect.height() != clipHeight;
        mClipRect.set(mClipLeftMargin, clipTop, mClipLeftMargin + clipWidth, clipTop + clipHeight);

        // Four shade rectangles: full width above and below the frame, then left and right strips
        // between its top and bottom, so none of them overlap.
        canvas.drawRect(0, 0, width, mClipRect.top, mShadePaint);
        canvas.drawRect(0, mClipRect.bottom, width, height, mShadePaint);
        canvas.drawRect(0, mClipRect.top, mClipRect.left, mClipRect.bottom, mShadePaint);
        canvas.drawRect(mClipRect.right, mClipRect.top, width, mClipRect.bottom, mShadePaint);
        // A stroke is centred on its path, so an inset of half its width keeps the whole border
        // inside the frame.
        float half = mBorderWidth / 2f;
        canvas.drawRect(mClipRect.left + half, mClipRect.top + half, mClipRect.right - half,
                mClipRect.bottom - half, mBorderPaint);

        // only when the frame moved, so a listener that relayouts the image doesn't loop
        if (changed) {
            for (OnDrawListenerComplete listener : mListeners) {
                listener.onDrawCompelete();
            }
        }
    }

    /**
     * Returns the internal Rect itself, which later draws overwrite.
     */
    public Rect getClipRect() {
        return mClipRect;
    }

    public int getClipLeftMargin() {
        // Despite the getter's name, this is the frame's drawn left edge; the top getter below
        // includes the top bar height.
        return mClipRect.left;
    }

    public int getClipTopMargin() {
        return mClipRect.top;
    }

    public int getClipWidth() {
        return mClipRect.width();
    }

    public int getClipHeight() {
        return mClipRect.height();
    }

    public int getBorderWidth() {
        return mBorderWidth;
    }

    public interface OnDrawListenerComplete {
        void onDrawCompelete();
    }
}
