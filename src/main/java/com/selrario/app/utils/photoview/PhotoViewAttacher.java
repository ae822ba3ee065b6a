/*
 * The drawn transform is mBaseMatrix, which fits the drawable centred in the view, followed by
 * mSuppMatrix, which gathers the user's scales and translations; their product is rebuilt into
 * mDrawMatrix on each use. Touches go through onTouch into a scale detector and a gesture
 * detector. Each change is posted onto mSuppMatrix, and checkAndDisplayMatrix then moves it back
 * within bounds and pushes the result to the view. A fling runs on an OverScroller, stepped by a
 * runnable posted each animation frame until the scroller stops. Zoom is the scale of mSuppMatrix
 * alone, kept between 1 and 3 times the fitted size.
 */
package com.selrario.app.utils.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.OverScroller;

/**
 * Zoom and drag for a PhotoView: the drawable is fitted into the view, then the user's pinch,
 * drag, fling and double tap move it, and it is kept inside the view (vertically inside the
 * view less the vertical padding, e.g. a crop frame). A single tap is the view's click.
 */
public class PhotoViewAttacher implements View.OnTouchListener, OnGestureListener {
    /**
     * Limits on mSuppMatrix's scale relative to the fitted size: 1 is the fit, a double tap
     * toggles to 2, and a pinch stops at 3.
     */
    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 2.0f;
    private static final float MAX_SCALE = 3.0f;

    private final ImageView mImageView;
    /**
     * The fit of the drawable into the view; set only by update().
     */
    private final Matrix mBaseMatrix = new Matrix();
    /**
     * The user's zoom and pan, applied after mBaseMatrix.
     */
    private final Matrix mSuppMatrix = new Matrix();
    /**
     * Reused by getDrawMatrix; each call overwrites the previous result.
     */
    private final Matrix mDrawMatrix = new Matrix();
    /**
     * Reused by getDisplayRect; each call overwrites it.
     */
    private final RectF mDisplayRect = new RectF();
    private final float[] mValues = new float[9];
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private final OverScroller mScroller;
    private int mVerticalPadding;
    /**
     * The last scroller position the fling runnable consumed, so each frame translates only by the
     * change since then.
     */
    private int mFlingX, mFlingY;

    private final Runnable mFlingRunnable = new Runnable() {
        @Override
        public void run() {
            if (mScroller.computeScrollOffset()) {
                int x = mScroller.getCurrX();
                int y = mScroller.getCurrY();
                // Scroller coordinates are the negated image offset, so when x goes from 100 to
                // 130 the image is translated by 100 - 130 = -30.
                mSuppMatrix.postTranslate(mFlingX - x, mFlingY - y);
                mFlingX = x;
                mFlingY = y;
                checkAndDisplayMatrix();
                // Reposts itself until computeScrollOffset returns false, either because the fling
                // ended or because an ACTION_DOWN or update() stopped the scroller.
                mImageView.postOnAnimation(this);
            }
        }
    };

    PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        mScroller = new OverScroller(imageView.getContext());
        mScaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        // The factor is relative to the previous scale event; onScale clamps it to
                        // the zoom limits.
                        PhotoViewAttacher.this.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                        return true;
                    }
                });
        mGestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only once the double-tap timeout has passed; since onTouch consumes the
                // events, this is how the view's click listener runs.
                return mImageView.performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Below 2 the zoom goes to 2, otherwise back to 1: at scale 1.5 the factor is 2 /
                // 1.5 ≈ 1.33, and at 2.5 it is 1 / 2.5 = 0.4.
                float scale = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
                onScale(scale / getScale(), e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX and distanceY are the previous position minus the current one, so they
                // are negated to move the image with the finger.
                onDrag(-distanceX, -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                PhotoViewAttacher.this.onFling(e2.getX(), e2.getY(), velocityX, velocityY);
                return true;
            }
        });
        imageView.setOnTouchListener(this);
    }

    /**
     * The image may be moved up to this distance from the view's top and bottom edges.
     */
    public void setVerticalPadding(int verticalPadding) {
        mVerticalPadding = verticalPadding;
        // Re-bounds the current image at once, so the new padding applies without a gesture.
        checkAndDisplayMatrix();
    }

    /**
     * Fits a new drawable, or the old one into a new size, and drops the user's zoom.
     */
    void update() {
        Drawable drawable = mImageView.getDrawable();
        int viewWidth = getViewWidth();
        int viewHeight = getViewHeight();
        // Returns until the drawable has a positive intrinsic size and the view is laid out;
        // onSizeChanged and setImageDrawable call update again later.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        // CENTER scales uniformly so the whole drawable fits, then centres it: a 2000 x 1000 image
        // in a 1000 x 1500 view is scaled by 0.5 to 1000 x 500, with 500 px above and below.
        mBaseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        mSuppMatrix.reset();
        // Stops any fling so its runnable doesn't move the freshly fitted image.
        mScroller.forceFinished(true);
        checkAndDisplayMatrix();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mImageView.getDrawable() == null) {
            // Without a drawable the event is not consumed and goes on to the view's own handling.
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A new touch stops a running fling so that the finger takes over.
            mScroller.forceFinished(true);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // While a drawable is set every event is consumed, so clicks come only from
        // onSingleTapConfirmed.
        return true;
    }

    @Override
    public void onDrag(float dx, float dy) {
        mSuppMatrix.postTranslate(dx, dy);
        checkAndDisplayMatrix();
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        RectF rect = getDisplayRect();
        // null when the view has no drawable.
        if (rect == null) {
            return;
        }
        // the scroller runs on the image's offset from the view's top left corner
        mFlingX = Math.round(-rect.left);
        mFlingY = Math.round(-rect.top);
        // Starting with min = max = current pins any axis on which the image fits, so the fling
        // doesn't move it along that axis.
        int minX = mFlingX, maxX = mFlingX, minY = mFlingY, maxY = mFlingY;
        if (rect.width() > getViewWidth()) {
            minX = 0;
            // The offset runs from 0, with left edges aligned, to image width minus view width,
            // with right edges aligned: a 1500 px image in a 1000 px view allows 0 to 500.
            maxX = Math.round(rect.width() - getViewWidth());
        }
        if (rect.height() > getViewHeight() - 2 * mVerticalPadding) {
            minY = -mVerticalPadding;
            // The range is widened by the padding at both ends, so the image's top can stop at
            // mVerticalPadding and its bottom at the view height less the padding.
            maxY = Math.round(rect.height() - getViewHeight() + mVerticalPadding);
        }
        // Velocities are negated because the scroller tracks the negated offset.
        mScroller.fling(mFlingX, mFlingY, Math.round(-velocityX), Math.round(-velocityY), minX, maxX, minY, maxY);
        mImageView.postOnAnimation(mFlingRunnable);
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float scale = getScale();
        if (scale * scaleFactor < MIN_SCALE) {
            // Clamps the result to the limits: at scale 2.5, a factor of 1.5 would give 3.75, so
            // it becomes 3 / 2.5 = 1.2.
            scaleFactor = MIN_SCALE / scale;
        } else if (scale * scaleFactor > MAX_SCALE) {
            scaleFactor = MAX_SCALE / scale;
        }
        // Scaling about the focus keeps the point under the fingers in place until the bounds
        // correction.
        mSuppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
        checkAndDisplayMatrix();
    }

    private float getScale() {
        mSuppMatrix.getValues(mValues);
        // Read from mSuppMatrix only, so 1 means the fitted size whatever the base scale. Scaling
        // is uniform, so the X scale stands for both axes.
        return mValues[Matrix.MSCALE_X];
    }

    private int getViewWidth() {
        // Content width inside the padding; update uses it to fit the drawable and the bounds
        // checks use it.
        return mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
    }

    private int getViewHeight() {
        return mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
    }

    private Matrix getDrawMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        // postConcat applies mSuppMatrix after mBaseMatrix, so the user's scale focus points and
        // translations are in view coordinates.
        mDrawMatrix.postConcat(mSuppMatrix);
        return mDrawMatrix;
    }

    private RectF getDisplayRect() {
        Drawable drawable = mImageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        mDisplayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The drawable's bounds after the full transform, in view coordinates.
        getDrawMatrix().mapRect(mDisplayRect);
        return mDisplayRect;
    }

    /**
     * Centres the image where it is smaller than the allowed area; elsewhere closes any gap
     * between its edges and the area's.
     */
    private void checkAndDisplayMatrix() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        float top = mVerticalPadding;
        float bottom = getViewHeight() - mVerticalPadding;
        float dx = 0, dy = 0;
        // When the image fits vertically it is centred between the bounds: a 400 px tall image
        // with bounds 100 and 900 gets its top at (100 + 900 - 400) / 2 = 300.
        if (rect.height() <= bottom - top) {
            dy = (top + bottom - rect.height()) / 2 - rect.top;
        } else if (rect.top > top) {
            dy = top - rect.top;
        } else if (rect.bottom < bottom) {
            dy = bottom - rect.bottom;
        }
        int viewWidth = getViewWidth();
        // Horizontally the same rule applies, but the bounds are 0 and the content width, with no
        // padding.
        if (rect.width() <= viewWidth) {
            dx = (viewWidth - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < viewWidth) {
            dx = viewWidth - rect.right;
        }
        // The correction is added to mSuppMatrix itself, so the next gesture starts from the
        // corrected position.
        mSuppMatrix.postTranslate(dx, dy);
        mImageView.setImageMatrix(getDrawMatrix());
    }
}
