/*
 * Reads an animated position from a JSON object. Key "k" gives a path value through
 * parseKeyframes, while "x" and "y" give separate float values. A string for x or y is skipped and
 * counts as an expression, which adds a warning to the composition. When "k" is present its path
 * value is returned and any x/y values are dropped.
 */
package unnamed;

import android.graphics.PointF;

import java.io.IOException;
import java.util.ArrayList;

public class PositionParser {
    /**
     * Order matters: selectName returns 0 for k, 1 for x and 2 for y, matching the switch cases
     * below.
     */
    public static final JsonStreamReader.KeyNames POSITION_KEYS = JsonStreamReader.KeyNames.of("k", "x", "y");

    /**
     * An array is read as keyframes: each element is parsed at the screen scale with
     * PathPointParser, wrapped in a PathKeyframeValue, and the list is then linked. Any other
     * token is read as one static point.
     */
    public static AnimatedPathValue parseKeyframes(JsonStreamReader keyframesJson, AnimationComposition composition) throws IOException {
        ArrayList keyframes = new ArrayList<>();
        if (keyframesJson.peek() == JsonStreamReader.Token.BEGIN_ARRAY) {
            keyframesJson.beginArray();
            while (keyframesJson.hasNext()) {
                boolean isObject = keyframesJson.peek() == JsonStreamReader.Token.BEGIN_OBJECT;
                AnimKeyframe keyframe = KeyframeJsonParser.parse(keyframesJson, composition, ScreenUtils.getScale(), PathPointParser.INSTANCE, isObject, false);
                keyframes.add(new PathKeyframeValue(composition, keyframe));
            }
            keyframesJson.endArray();
            KeyframeListParser.linkKeyframes(keyframes);
        } else {
            keyframes.add(new AnimKeyframe<>(JsonPointParsers.readPoint(keyframesJson, ScreenUtils.getScale())));
        }
        return new AnimatedPathValue(keyframes);
    }


    public static AnimatedValue<PointF, PointF> parsePosition(JsonStreamReader json, AnimationComposition composition) throws IOException {
        AnimatedPathValue pathAnimatableValue = null;
        AnimatedFloatValue animatableXValue = null;
        AnimatedFloatValue animatableYValue = null;

        boolean hasExpression = false;
        // STRING is the token that marks an x or y value as an expression.
        JsonStreamReader.Token token = JsonStreamReader.Token.STRING;
        json.beginObject();
        while (json.peek() != JsonStreamReader.Token.END_OBJECT) {
            switch (json.selectName(POSITION_KEYS)) {
                case 0:
                    pathAnimatableValue = parseKeyframes(json, composition);
                    break;
                case 1:
                    if (json.peek() == token) {
                        json.skipValue();
                        hasExpression = true;
                    } else {
                        animatableXValue = ValueParsers.parseFloat(json, composition);
                    }
                    break;
                case 2:
                    if (json.peek() == token) {
                        json.skipValue();
                        hasExpression = true;
                    } else {
                        animatableYValue = ValueParsers.parseFloat(json, composition);
                    }
                    break;
                default:
                    json.skipName();
                    json.skipValue();
            }
        }
        json.endObject();
        // Only one warning is added, however many expression values were skipped.
        if (hasExpression) {
            composition.addWarning("Lottie doesn't support expressions.");
        }

        if (pathAnimatableValue != null) {
            return pathAnimatableValue;
        } else {
            // Without "k", both parts can still be null if x and y were missing or given as
            // strings.
            return new SplitPointValue(animatableXValue, animatableYValue);
        }
    }

}
