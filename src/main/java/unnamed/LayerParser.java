/*
 * Reads a transform object from a JSON reader into a Transform of anchor, position, scale,
 * rotation, opacity, start and end opacity, skew and skew axis. Keys are matched by index against
 * a fixed name table, unknown keys are skipped, and the rz key is parsed like r after a warning is
 * added. After parsing, anchor, position, rotation, scale, skew and skew axis are dropped to null
 * when they are static at their identity value, that is, a zero point, 0 or a unit scale. Opacity
 * values are kept as parsed.
 */
package unnamed;

import android.graphics.PointF;

import java.io.IOException;

public class LayerParser {
  /**
   * selectName returns the index in this table, and the case numbers below follow its order, from
   * a as 0 to sa as 9.
   */
  public static final JsonReader.KeyTableEntry LAYER_FIELD_NAMES = JsonReader.KeyTableEntry.of("a", "p", "s", "rz", "r", "o", "so", "eo", "sk", "sa");
  public static final JsonReader.KeyTableEntry KEY_FIELD_NAMES = JsonReader.KeyTableEntry.of("k");

  public static Transform parseLayer(JsonReader reader, LottieComposition composition) throws IOException {
    // Only a leading BEGIN_OBJECT is consumed here, and it is matched by the endObject after the
    // loop. Otherwise the names are read from the object the reader is already inside.
    boolean hasInFrame = reader.peek() == JsonReader.JsonToken.BEGIN_OBJECT;
    if (hasInFrame) reader.beginObject();
    // A property whose key is absent stays null and is passed to Transform as null.
    AnimatableScaleValue scale = null;
    DashElement rotation = null;
    DashElement skew = null;
    DashElement skewAxis = null;
    AnimatableShapeValue anchorPoint = null;
    StaticKeyframesProvider position = null;
    IntKeyframeAnimation opacity = null;
    DashElement startOpactiy = null;
    DashElement endOpacity = null;
    while (reader.hasNext()) {
      switch (reader.selectName(LAYER_FIELD_NAMES)) {
        case 0:
          // Case 0 holds a nested object; its k entry is parsed as keyframes and every other entry
          // is skipped.
          reader.beginObject();
          while (reader.hasNext()) {
            switch (reader.selectName(KEY_FIELD_NAMES)) {
              case 0:
                anchorPoint = PositionParser.parseKeyframes(reader, composition);
                break;
              default:
                reader.skipName();
                reader.skipValue();
            }
          }
          reader.endObject();
          break;
        case 1:
          position = PositionParser.parsePosition(reader, composition);
          break;
        case 2:
          scale = new AnimatableScaleValue(
              AnimatorUtils.parseAnimatableValue(reader, composition, PercentPairParser.INSTANCE));
          break;
        case 3:
          composition.addWarning("Lottie doesn't support 3D layers.");
          // falls through: parsed like a 2D rotation
        case 4: rotation = AnimatorUtils.parseFloatAnimatable(reader, composition, false);
          // An empty keyframe list gets a zero keyframe, and a null first start value is replaced
          // by one. So rotation always has a first value, and an absent or empty rotation ends up
          // static at 0 and is dropped below.
          if (rotation.keyframes.isEmpty()) {
            // Make sure the rotation starts with a 0 keyframe.
            rotation.keyframes.add(
                new Keyframe(composition, 0f, 0f, null, 0f, composition.dpScale));
          } else if (rotation.keyframes.get(0).startValue == null) {
            rotation.keyframes.set(0, new Keyframe(composition, 0f, 0f, null, 0f, composition.dpScale));
          }
          break;
        case 5:
          opacity = AnimatorUtils.parseIntegerAnimatable(reader, composition);
          break;
        case 6:
          startOpactiy = AnimatorUtils.parseFloatAnimatable(reader, composition, false);
          break;
        case 7:
          endOpacity = AnimatorUtils.parseFloatAnimatable(reader, composition, false);
          break;
        case 8:
          skew = AnimatorUtils.parseFloatAnimatable(reader, composition, false);
          break;
        case 9:
          skewAxis = AnimatorUtils.parseFloatAnimatable(reader, composition, false);
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }

    if (hasInFrame) {
      reader.endObject();
    }

    // Each drop first needs isStatic, so only a single fixed value is compared. An anchor
    // keyframed at (0, 0) becomes null.
    if (anchorPoint != null && anchorPoint.isStatic() &&
        anchorPoint.keyframes.get(0).startValue.equals(0f, 0f)) {
      anchorPoint = null;
    }

    // Split-dimension positions are never dropped, even when static at zero. Other positions read
    // the first keyframe's start value as a PointF.
    if (position != null && !(position instanceof SplitDimensionPathValue) && position.isStatic() &&
        ((PointF) ((Keyframe) position.getKeyframes().get(0)).startValue).equals(0f, 0f)) {
      position = null;
    }

    if (rotation != null && rotation.isStatic() &&
        rotation.keyframes.get(0).startValue == 0f) {
      rotation = null;
    }

    // Scale is dropped only when both width and height equal 1.
    if (scale != null && scale.isStatic() &&
        scale.keyframes.get(0).startValue.width == 1
        && scale.keyframes.get(0).startValue.height == 1) {
      scale = null;
    }

    if (skew != null && skew.isStatic() &&
        skew.keyframes.get(0).startValue == 0f) {
      skew = null;
    }

    if (skewAxis != null && skewAxis.isStatic() &&
        skewAxis.keyframes.get(0).startValue == 0f) {
      skewAxis = null;
    }

    return new Transform(anchorPoint, position, scale, rotation,
        opacity, startOpactiy, endOpacity, skew, skewAxis);
  }
}
