/*
 * Interpolates a width and height pair between keyframes. A value callback, when set, may supply
 * the result. Otherwise both components are interpolated separately into one reused SizeF.
 */
package unnamed;

import java.util.List;

public class PointKeyframeAnimation extends BaseKeyframeAnimation<SizeF, SizeF> {
  /**
   * The same instance is returned on every interpolated call, so a caller that keeps the value
   * must copy it before the next getValue.
   */
  public final SizeF reusablePoint = new SizeF();

  public PointKeyframeAnimation(List<Keyframe<SizeF>> keyframes) {
    super(keyframes);
  }

  @Override
  public SizeF getValue(Keyframe<SizeF> keyframe, float keyframeProgress) {
    // A keyframe missing either end throws instead of being skipped.
    if (keyframe.startValue == null || keyframe.endValue == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    }

    SizeF startValue = keyframe.startValue;
    SizeF endValue = keyframe.endValue;

    SizeF result = null;
    if (valueCallback != null) {
      result =
          valueCallback.evaluate(
              keyframe.startFrame,
              keyframe.endFrame,
              startValue,
              endValue,
              keyframeProgress,
              getCurrentProgress(),
              progress);
      // A callback that returns null falls back to plain interpolation.
      if (result != null) {
        return result;
      }
    }

    reusablePoint.width = MathUtils.lerp(startValue.width, endValue.width, keyframeProgress);
    reusablePoint.height = MathUtils.lerp(startValue.height, endValue.height, keyframeProgress);
    return reusablePoint;
  }
}
