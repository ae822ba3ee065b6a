/*
 * Gives animators a cubic Bezier path: the two control points are fixed per evaluator, and each
 * call returns a new point for fraction t.
 */
package com.selrario.app.view.live;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator<PointF> {
    private PointF controlPoint1;
    private PointF controlPoint2;

    public BezierEvaluator(PointF controlPoint1, PointF controlPoint2) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
    }

    // cubic Bezier curve through start, the two control points and end
    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue){
        float oneMinusT = 1 - t;

        PointF newAnimaPointF = new PointF();

        // At t=0.5 the weights are 1/8, 3/8, 3/8 and 1/8, so x values 0, 0, 100 and 100 give 50.
        newAnimaPointF.x = oneMinusT * oneMinusT * oneMinusT * startValue.x + 3 * oneMinusT * oneMinusT * t * controlPoint1.x + 3 * oneMinusT * t * t * controlPoint2.x + t * t * t * endValue.x;
        newAnimaPointF.y = oneMinusT * oneMinusT * oneMinusT * startValue.y + 3 * oneMinusT * oneMinusT * t * controlPoint1.y + 3 * oneMinusT * t * t * controlPoint2.y + t * t * t * endValue.y;
        return newAnimaPointF;
    }
}
