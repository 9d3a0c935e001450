/*
 * Animates keyframe values without interpolation. getValue returns the end value only at progress
 * exactly 1.0 when that value is non-null, and the start value otherwise.
 */
package unnamed;

import java.util.List;

public class PathKeyframeAnimation extends BaseKeyframeAnimation {
    public PathKeyframeAnimation(List list) {
        super(list);
    }

    @Override
    public Object getValue(Keyframe keyframe, float f) {
        if (f == 1.0f) {
            Object t = keyframe.endValue;
            if (t != null) {
                return (KeyframeValue) t;
            }
        }
        return (KeyframeValue) keyframe.startValue;
    }
}
