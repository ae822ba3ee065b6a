/*
 * addMoreHeart posts one addHeart per like, 200 ms apart. Each addHeart adds an ImageView with a
 * randomly colored heart, animates it for 3 seconds from the bottom centre through two random
 * control points to a random spot on the top edge, fades it out linearly and removes it at the
 * end.
 */
package com.selrario.app.view.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Random;

/**
 * 直播点赞飘心：每个新增的赞从底部中间沿贝塞尔曲线飘到顶部并淡出
 */
public class CustomLiveHeartLayout extends RelativeLayout {
    private static final int[] COLORS = {0xffff5a79, 0xffffb83e, 0xff4fc3f7, 0xff8bc34a, 0xffba68c8};
    private final Random mRandom = new Random();
    private final int mHeartSize;

    public CustomLiveHeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Heart side is 30dp in pixels, 60 at density 2.
        mHeartSize = Math.round(30 * getResources().getDisplayMetrics().density);
    }

    /**
     * @param count 新增的赞数，每个赞一颗心
     */
    public void addMoreHeart(int count) {
        for (int i = 0; i < count; i++) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    addHeart();
                }
            }, i * 200L);
        }
    }

    private void addHeart() {
        // Skips when the view is no larger than a heart, which also keeps width and height above
        // zero for the nextInt calls below.
        if (getWidth() <= mHeartSize || getHeight() <= mHeartSize) {
            return;
        }
        final ImageView heart = new ImageView(getContext());
        heart.setImageDrawable(createHeart(COLORS[mRandom.nextInt(COLORS.length)]));
        addView(heart, new LayoutParams(mHeartSize, mHeartSize));

        // Positions are of the heart's top-left corner, so the free range is the view size minus
        // the heart.
        int width = getWidth() - mHeartSize;
        int height = getHeight() - mHeartSize;
        PointF start = new PointF(width / 2f, height);
        PointF end = new PointF(mRandom.nextInt(width), 0);
        // With height 500 the first control point's y falls in 250 to 500 and the second's in 0 to
        // 250; the +1 keeps nextInt's bound positive.
        BezierEvaluator evaluator = new BezierEvaluator(
                new PointF(mRandom.nextInt(width), height / 2f + mRandom.nextInt(height / 2 + 1)),
                new PointF(mRandom.nextInt(width), mRandom.nextInt(height / 2 + 1)));
        ValueAnimator animator = ValueAnimator.ofObject(evaluator, start, end);
        animator.setDuration(3000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                heart.setX(point.x);
                heart.setY(point.y);
                heart.setAlpha(1 - animation.getAnimatedFraction());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the view at the end keeps finished hearts from piling up as children.
                removeView(heart);
            }
        });
        animator.start();
    }

    private ShapeDrawable createHeart(int color) {
        Path path = new Path();
        path.moveTo(50, 90);
        path.cubicTo(0, 55, 5, 10, 50, 30);
        path.cubicTo(95, 10, 100, 55, 50, 90);
        // The path is drawn in a 100 by 100 box that PathShape scales to the drawable's bounds.
        ShapeDrawable drawable = new ShapeDrawable(new PathShape(path, 100, 100));
        drawable.getPaint().setColor(color);
        return drawable;
    }
}
