/*
 * Integer keyframe animation whose createEvaluator builds a new IntKeyframeEvaluator over the same
 * keyframe list on each call.
 */
package unnamed;

import java.util.List;

public class IntKeyframeAnimation extends KeyframeAnimation<Integer, Integer> {
    
    public IntKeyframeAnimation(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }
    
    @Override
    public KeyframeEvaluator<Integer, Integer> createEvaluator() {
        return new IntKeyframeEvaluator(this.keyframes);
    }
}
