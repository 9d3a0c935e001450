package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicLongArray;

/**
 * Writes an AtomicLongArray as [1,2,3], and an empty one as []. Null becomes [] or null depending
 * on WriteNullListAsEmpty. Elements are read one at a time, so concurrent updates can mix old and
 * new values.
 */
public class AtomicLongArraySerializer implements te {
    public static final AtomicLongArraySerializer INSTANCE = new AtomicLongArraySerializer();

    @Override
    public void a(je serializer, Object object, Object arg, Type type) throws IOException {
        ye writer = serializer.b;

        if (object == null) {
            if (writer.d(ze.WriteNullListAsEmpty)) {
                writer.write("[]");
            } else {
                writer.write("null");
            }
            return;
        }

        AtomicLongArray atomicLongArray = (AtomicLongArray) object;

        int size = atomicLongArray.length();

        writer.e('[');

        for (int i = 0; i < size; ++i) {
            long value = atomicLongArray.get(i);

            if (i != 0) {
                writer.e(',');
            }

            writer.i(value);
        }

        writer.e(']');
    }
}
