/*
 * Reads a JSON color given as three or four numbers, optionally wrapped in an array, and returns
 * an Android ARGB int. Alpha defaults to 1.0 when no fourth number follows.
 */
package unnamed;

import android.graphics.Color;

import java.io.IOException;

public class ColorTypeAdapter implements ValueFactory {
    public static final ColorTypeAdapter INSTANCE = new ColorTypeAdapter();

    @Override
    public Object parse(JsonReader reader, float scale) throws IOException {
        boolean isArray = reader.peek() == JsonReader.JsonToken.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }

        double r = reader.nextDouble();
        double g = reader.nextDouble();
        double b = reader.nextDouble();
        double a = reader.peek() == JsonReader.JsonToken.NUMBER ? reader.nextDouble() : 1.0D;

        if (isArray) {
            reader.endArray();
        }

        // When r, g and b are all at most 1, they are treated as fractions and scaled to 0–255,
        // and alpha is scaled only if it is also at most 1. For example, [1, 0.5, 0, 1] becomes
        // alpha 255, red 255, green 127 (truncated), blue 0.
        if (r <= 1.0D && g <= 1.0D && b <= 1.0D) {
            r *= 255.0D;
            g *= 255.0D;
            b *= 255.0D;
            if (a <= 1.0D) {
                a *= 255.0D;
            }
        }

        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }
}
