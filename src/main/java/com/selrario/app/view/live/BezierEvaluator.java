package com.selrario.app.view.live;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator<PointF> {
    private PointF pointF1;
    private PointF pointF2;

    /**
     * The control points are fixed for the evaluator's lifetime. Start and end come from the
     * animator on each frame.
     */
    public BezierEvaluator(PointF pointF1, PointF pointF2) {
        this.pointF1 = pointF1;
        this.pointF2 = pointF2;
    }

    // cubic Bezier curve through start, the two control points and end
    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue){
        float oneMinusT = 1 - t;

        PointF newAnimaPointF = new PointF();

        // At t = 0.5 the weights are 0.125, 0.375, 0.375 and 0.125, which sum to 1.
        newAnimaPointF.x = oneMinusT * oneMinusT * oneMinusT * startValue.x + 3 * oneMinusT * oneMinusT * t * pointF1.x + 3 * oneMinusT * t * t * pointF2.x + t * t * t * endValue.x;
        newAnimaPointF.y = oneMinusT * oneMinusT * oneMinusT * startValue.y + 3 * oneMinusT * oneMinusT * t * pointF1.y + 3 * oneMinusT * t * t * pointF2.y + t * t * t * endValue.y;
        return newAnimaPointF;
    }
}
