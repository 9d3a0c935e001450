/*
 * Writes an AtomicLongArray as a bracketed, comma-separated list of its current values. A null
 * array becomes "[]" when WriteNullListAsEmpty is enabled and "null" otherwise.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicLongArray;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializerFeature;

public class AtomicLongArraySerializer implements ObjectSerializer {
    public static final AtomicLongArraySerializer INSTANCE = new AtomicLongArraySerializer();

    @Override
    public void write(JSONSerializer serializer, Object object, Object arg, Type type) throws IOException {
        SerializeWriter writer = serializer.out;

        if (object == null) {
            if (writer.isEnabled(SerializerFeature.WriteNullListAsEmpty)) {
                writer.write("[]");
            } else {
                writer.write("null");
            }
            return;
        }

        AtomicLongArray atomicLongArray = (AtomicLongArray) object;

        int size = atomicLongArray.length();

        writer.write('[');

        // Each slot is read once with get, and a comma goes before every value except the first,
        // so {1, 2, 3} is written as [1,2,3] and an empty array as [].
        for (int i = 0; i < size; ++i) {
            long value = atomicLongArray.get(i);

            if (i != 0) {
                writer.write(',');
            }

            writer.writeLong(value);
        }

        writer.write(']');
    }
}
