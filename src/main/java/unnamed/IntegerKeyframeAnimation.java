/*
 * Computes the integer value of a keyframe animation at a given fraction between a keyframe's
 * start and end values.
 */
package unnamed;

import java.util.List;

public class IntegerKeyframeAnimation extends BaseKeyframeAnimation {
    public IntegerKeyframeAnimation(List list) {
        super(list);
    }

    @Override
    public Object getValue(Keyframe keyframe, float f2) {
        return Integer.valueOf(getIntValue(keyframe, f2));
    }

    public int getIntValue(Keyframe<Integer> keyframe, float f2) {
        Integer num;
        Integer num2 = keyframe.startValue;
        // Both ends must be present; a keyframe with either value null throws instead of
        // interpolating.
        if (num2 == null || (num = keyframe.endValue) == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        TypeEvaluator2<Integer> typeEvaluator2 = this.valueCallback;
        // A value callback may supply the result. When there is none, or it returns null, the
        // value is interpolated with the fraction clamped, so 1.3 is used as 1.0.
        if (typeEvaluator2 != null) {
            Integer value = typeEvaluator2.evaluate(keyframe.startFrame, keyframe.endFrame, num2, num, f2, getLinearProgress(), progress);
            if (value != null) {
                return value.intValue();
            }
        }
        return AnimatorUtils.lerp(MathUtils.clampFloat(f2, 0.0f, 1.0f), num2.intValue(), num.intValue());
    }
}
