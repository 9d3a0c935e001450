package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Writes a double[] as a JSON array, with NaN written as null.
 */
public class DoubleArraySerializer implements Serializer {

    public final static DoubleArraySerializer INSTANCE = new DoubleArraySerializer();

    @Override
    public final void write(JsonSerializer2 serializer, Object object, Object fieldNamem, Type fieldType) throws IOException {
        SerializeWriter out = serializer.writer;

        // A null array becomes "[]" or "null", depending on WriteNullListAsEmpty.
        if (object == null) {
            if (out.isEnabled(SerializerFeature.WriteNullListAsEmpty)) {
                out.write("[]");
            } else {
                out.write("null");
            }
            return;
        }

        double[] array = (double[]) object;
        int end = array.length - 1;
        // An empty array always gives "[]", whatever the feature setting.
        if (end == -1) {
            out.writeRaw("[]");
            return;
        }

        out.writeChar('[');

        // Every element except the last is followed by a comma; the last closes the array.
        for (int i = 0; i < end; ++i) {
            double item = array[i];
            // JSON has no NaN literal.
            if (Double.isNaN(item)) {
                out.write("null");
            } else {
                out.writeRaw(Double.toString(item));
            }

            out.writeChar(',');
        }
        double item = array[end];
        if (Double.isNaN(item)) {
            out.write("null");
        } else {
            out.writeRaw(Double.toString(item));
        }
        out.writeChar(']');
    }
}
