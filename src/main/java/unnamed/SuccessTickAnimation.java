/*
 * Drives a SuccessTickView's two stroke lengths from the animation's interpolated time by writing
 * its progress fields and invalidating it. Nothing changes up to 0.54, and drawingTick is true
 * only in the first window.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.talrobex.newbattery.view.SuccessTickView;

// 打勾动效
public class SuccessTickAnimation extends Animation {

    public final SuccessTickView view;

    public SuccessTickAnimation(SuccessTickView SuccessTickView) {
        view = SuccessTickView;
    }

    // 0.54~0.7：第一段伸长，0.65 起第二段开始伸长
    // 0.7~0.84：第一段回缩（不小于最小值），第二段继续伸长
    // 0.84~1：收尾过渡
    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        if (0.54 < interpolatedTime && 0.7 >= interpolatedTime) {
            view.drawingTick = true;
            // At 0.62 the first stroke is (0.62 - 0.54) / 0.16 = 0.5 of firstMax; the second
            // starts only after 0.65 and reaches about 0.26 of secondMax at 0.7.
            view.firstProgress = ((float) interpolatedTime - 0.54f) / 0.16f * view.firstMax;
            if (0.65 < interpolatedTime) {
                view.secondProgress = ((float)interpolatedTime - 0.65f) / 0.19f * view.secondMax;
            }
            view.invalidate();
        } else if (0.7 < interpolatedTime && 0.84 >= interpolatedTime) {
            view.drawingTick = false;
            // The first stroke shrinks linearly from firstMax at 0.7 toward zero at 0.84 and is
            // clamped below at minValue; the second keeps its slope and reaches secondMax at 0.84.
            view.firstProgress = (1.0f - ((float) interpolatedTime - 0.7f) / 0.14f) * view.firstMax;
            if (view.firstProgress < view.minValue) {
                view.firstProgress = view.minValue;
            }
            view.secondProgress = ((float)interpolatedTime - 0.65f) / 0.19f * view.secondMax;
            view.invalidate();
        } else if (0.84 < interpolatedTime && 1f >= interpolatedTime) {
            view.drawingTick = false;
            // The first stroke grows back from minValue at 0.84 to startValue at 1.
            view.firstProgress = (view.startValue - view.minValue) * (((float)interpolatedTime - 0.84f) / 0.16f) + view.minValue;
            view.secondProgress = StringUtils2.interpolate(1.0f, ((float)interpolatedTime - 0.84f) / 0.16f, view.secondMax - view.endOffset, view.endOffset);
            view.invalidate();
        }
    }

}
