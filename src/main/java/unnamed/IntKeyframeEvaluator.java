/*
 * Computes an int between a keyframe's start and end values at a given progress. A value evaluator
 * that returns non-null wins. Otherwise the two ends are interpolated linearly and the result is
 * truncated toward zero.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public class IntKeyframeEvaluator extends BaseKeyframeAnimation {
    
    public IntKeyframeEvaluator(List keyframes) {
        super(keyframes);
    }
    
    @Override
    public Object evaluate(Keyframe keyframe, float progress) {
        return getValue(keyframe, progress);
    }
    
    public int getValue(Keyframe<Integer> keyframe, float progress) {
        // Both ends are required even when the value evaluator will supply the result.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        
        if (this.evaluator != null) {
            Integer value = (Integer)this.evaluator.evaluate(
                keyframe.startFrame, 
                keyframe.endFrame, 
                keyframe.startValue, 
                keyframe.endValue, 
                progress, 
                getProgress(), 
                this.interpolator
            );
            if (value != null) {
                return value.intValue();
            }
        }
        
        // While startValueInt still holds 784923401 it is filled from startValue, so later calls
        // reuse the stored int; endValueInt is handled the same way below.
        if (keyframe.startValueInt == 784923401) {
            keyframe.startValueInt = keyframe.startValue.intValue();
        }
        int start = keyframe.startValueInt;
        
        if (keyframe.endValueInt == 784923401) {
            keyframe.endValueInt = keyframe.endValue.intValue();
        }
        int end = keyframe.endValueInt;
        
        PointF pathPoint = MathUtils.scratchPoint;
        // For example, start 10, end 20 and progress 0.25 give 12.5, which becomes 12; start 0,
        // end -5 and progress 0.5 give -2.5, which becomes -2.
        return (int)(start + progress * (end - start));
    }
}
