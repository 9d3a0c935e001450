/*
 * Interpolates floats linearly but snaps any result below 0.1 to zero; the EvaluatorConfig
 * argument is not used.
 */
package unnamed;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;

public class FloatThresholdEvaluator implements TypeEvaluator {
    public FloatEvaluator floatEvaluator;
    public FloatThresholdEvaluator(final EvaluatorConfig evaluatorConfig) {
        this.floatEvaluator = new FloatEvaluator();
    }

    @Override
    public Object evaluate(final float n, final Object o, final Object o2) {
        final float floatValue = this.floatEvaluator.evaluate(n, (Float)o, (Float)o2);
        // From 0 to 1 at fraction 0.05, the value 0.05 becomes 0, and negative values also become
        // 0.
        if (floatValue < 0.1f) {
            return 0.0f;
        }
        return floatValue;
    }
}
