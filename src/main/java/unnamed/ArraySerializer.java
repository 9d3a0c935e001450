/*
 * Serializes an Object[] as a JSON array through the surrounding serializer's writer. A null array
 * prints as [] or null depending on WriteNullListAsEmpty, and an empty one prints as []. Otherwise
 * the array becomes the current serial context, which the finally block restores. Elements are
 * then written in one of two forms: a pretty form with indentation and one element per line, or a
 * compact form that writes references for objects already seen and reuses the element serializer
 * between neighbours of the same class.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.IdentityHashMap;

public class ArraySerializer implements Serializer {
    public final static ArraySerializer INSTANCE = new ArraySerializer();

    @Override
    public final void write(final JsonSerializer2 serializer, final Object object, final Object delimiter, final Type fieldType) throws IOException {
        final JsonWriter out = serializer.out;
        if (object == null) {
            if (out.isEnabled(SerializerFeature.WriteNullListAsEmpty)) {
                out.write("[]");
            } else {
                out.write("null");
            }
            return;
        }

        // Any argument that is not an Object[], such as an int[], fails here with a
        // ClassCastException.
        final Object[] array = (Object[]) object;
        final int size = array.length;
        final int lastIndex = size - 1;

        if (lastIndex == -1) {
            out.writeRaw("[]");
            return;
        }

        final SerialContext prevContext = serializer.context;
        // Nested writes see this array as their parent context. The finally block restores the
        // previous context even when an element write throws.
        serializer.setContext(prevContext, object, delimiter);

        try {
            out.writeChar('[');

            if (out.isEnabled(SerializerFeature.PrettyFormat)) {
                serializer.incrementIndent();
                serializer.println();
                for (int i = 0; i < size; ++i) {
                    if (i != 0) {
                        out.writeChar(',');
                        serializer.println();
                    }
                    final Object obj = array[i];
                    serializer.writeValue(obj);
                }
                serializer.decrementIndent();
                serializer.println();
                out.writeChar(']');
                return;
            }

            Class<?> lastClass = null;
            Serializer lastSerializer = null;
            // The loop stops before the last element, so every element here can be followed by a
            // comma. The last element is written below together with the closing bracket.
            for (int i = 0; i < lastIndex; ++i) {
                final Object obj = array[i];
                if (obj == null) {
                    out.writeRaw("null,");
                } else {
                    IdentityHashMap<Object, SerialContext> references = serializer.references;
                    if (references != null && references.containsKey(obj)) {
                        serializer.writeReference(obj);
                    } else {
                        final Class<?> clazz = obj.getClass();
                        // Only the previous element's class is cached. For loop elements String,
                        // String, Integer, String, getObjectWriter runs at indexes 0, 2 and 3.
                        if (clazz == lastClass) {
                            lastSerializer.write(serializer, obj, null, null);
                        } else {
                            lastClass = clazz;
                            lastSerializer = serializer.getObjectWriter(clazz);
                            lastSerializer.write(serializer, obj, null, null);
                        }
                    }
                    out.writeChar(',');
                }
            }

            final Object obj = array[lastIndex];
            if (obj == null) {
                out.writeRaw("null]");
            } else {
                IdentityHashMap<Object, SerialContext> references = serializer.references;
                if (references != null && references.containsKey(obj)) {
                    serializer.writeReference(obj);
                } else {
                    serializer.writeValue(obj);
                }
                out.writeChar(']');
            }
        } finally {
            serializer.context = prevContext;
        }
    }
}
