package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class KeyframesParser {
  public static JsonReader.Options keyName = JsonReader.Options.of("k");

  public static <T> List<Keyframe<T>> parseKeyframes(
      JsonReader reader, LottieComposition composition, float scale,
      ValueParser<T> valueParser, boolean isDip)
      throws IOException {
    List<Keyframe<T>> keyframes = new ArrayList<>();

    // A string in place of the value is an expression. The value is left unread, a warning goes to
    // the composition and an empty list is returned.
    if (reader.peek() == JsonReader.Token.STRING) {
      composition.addWarning("Lottie doesn't support expressions.");
      return keyframes;
    }

    /*
     * The keyframes can be in 2 formats:
     * A single object representing a single animatable value or the
     * array format where each element is a keyframe.
     */
    reader.beginObject();
    while (reader.hasNext()) {
      if (reader.selectName(keyName) == 0) {
        if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
          reader.beginArray();
          // The "[" is already consumed, so a leading number means the array itself is one static
          // value. The value parser reads the numbers without their brackets, and endArray at the
          // end closes them.
          if (reader.peek() == JsonReader.Token.NUMBER) {
            // For properties in which the static value is an array of numbers.
            keyframes.add(KeyframeParser.parse(
                reader, composition, scale, valueParser, false, isDip));
          } else {
            while (reader.hasNext()) {
              keyframes.add(KeyframeParser.parse(
                  reader, composition, scale, valueParser, true, isDip));
            }
          }
          reader.endArray();
        } else {
          keyframes.add(KeyframeParser.parse(
              reader, composition, scale, valueParser, false, isDip));
        }
      } else {
        // Only "k" is read; every other key of the property object is skipped.
        reader.skipValue();
      }
    }
    reader.endObject();

    linkKeyframes(keyframes);

    return keyframes;
  }

  /**
   * After all the keyframes are parsed, they will all be unlinked.
   * We have to link them up so the end frame of each keyframe is the start frame of the next one.
   */
  public static <T> void linkKeyframes(List<? extends Keyframe<T>> keyframes) {
    // In the json, the keyframes only specify their start frame.
    // We have to infer the end frame from the next keyframes' start frame.
    for (int i = 0, size = keyframes.size(); i < size - 1; i++) {
      // Example: start frames 0, 10 and 25 give the first two keyframes end frames 10 and 25. The
      // last keyframe keeps the end frame it was parsed with.
      Keyframe<T> keyframe = keyframes.get(i);
      Keyframe<T> nextKeyframe = keyframes.get(i + 1);
      keyframe.endFrame = nextKeyframe.startFrame;
      // An end value parsed from the json is kept. Only a missing one is filled from the next
      // start value, and a path keyframe then rebuilds its path from it.
      if (keyframe.endValue == null && nextKeyframe.startValue != null) {
        keyframe.endValue = nextKeyframe.startValue;
        if (keyframe instanceof PathKeyframe) {
          ((PathKeyframe) keyframe).createPath();
        }
      }
    }

    if (keyframes.isEmpty()) {
      return;
    }
    Keyframe<T> lastKeyframe = keyframes.get(keyframes.size() - 1);
    // An incomplete last keyframe only supplied the end frame of the one before it.
    if ((lastKeyframe.startValue == null || lastKeyframe.endValue == null) && keyframes.size() > 1) {
      // A sole keyframe is never removed, even if incomplete.
      keyframes.remove(lastKeyframe);
    }
  }

}
