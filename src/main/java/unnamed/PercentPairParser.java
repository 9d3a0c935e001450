/*
 * Reads two numbers, either bare or as the first entries of a JSON array, treats them as
 * percentages, and returns a SizeF scaled by the given factor.
 */
package unnamed;

import java.io.IOException;

public class PercentPairParser implements ValueFactory {
    public static final PercentPairParser INSTANCE = new PercentPairParser();

    @Override
    public Object parse(JsonReader reader, float scale) throws IOException {
        boolean string = reader.peek() == JsonReader.JsonToken.BEGIN_ARRAY;
        if (string) {
            reader.beginArray();
        }
        float width = (float) reader.nextDouble();
        float height = (float) reader.nextDouble();
        while (reader.hasNext()) {
            reader.skipValue();
        }
        if (string) {
            reader.endArray();
        }
        // For example, the input [50, 200] with scale 2 gives SizeF(1.0, 4.0).
        width = width / 100f;
        height = height / 100f;
        return new SizeF(width * scale, height * scale);
    }
}
