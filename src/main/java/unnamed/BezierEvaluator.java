package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator {

    public PointF control1;
    public PointF control2;

    public BezierEvaluator(PointF control1, PointF control2) {
        this.control1 = control1;
        this.control2 = control2;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // Start and end values must be PointF.
        PointF start = (PointF) startValue;
        PointF end = (PointF) endValue;
        float t = 1 - fraction;
        PointF point = new PointF();

        point.x = start.x * t * t * t + 3 * control1.x * fraction * t * t + 3 * control2.x * fraction * fraction * t + end.x * fraction * fraction * fraction;
        point.y = start.y * t * t * t + 3 * control1.y * fraction * t * t + 3 * control2.y * fraction * fraction * t + end.y * fraction * fraction * fraction;

        return point;
    }

}
