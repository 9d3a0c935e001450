/*
 * Writes a Java collection as a JSON array through the shared serializer's writer. A null
 * collection becomes null, or [] when the writer feature is on. Integers and longs are written
 * directly, and every other element goes to the writer looked up for its runtime class. When class
 * names are enabled, the field's first generic argument is passed on as the element type, and a
 * plain HashSet or TreeSet gets a name prefix before the bracket. The serializer's context is
 * switched to the collection during the write and restored afterwards.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashSet;
import java.util.TreeSet;

public class CollectionSerializer implements Serializer {
    public final static CollectionSerializer INSTANCE = new CollectionSerializer();

    public CollectionSerializer() {
    }

    @Override
    public void write(JsonSerializer2 serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        SerializeWriter out = serializer.out;

        if (object == null) {
            if (out.isEnabled(SerializerFeature.WriteNullListAsEmpty)) {
                out.write("[]");
            } else {
                out.write("null");
            }
            return;
        }
        
        Type elementType = null;
        if (serializer.isEnabled(SerializerFeature.WriteClassName)) {
            if (fieldType instanceof ParameterizedType) {
                Type paramType = ((ParameterizedType) fieldType).getActualTypeArguments()[0];
                elementType = paramType;
            }
        }

        Collection<?> collection = (Collection<?>) object;
        
        SerialContext context = serializer.context;
        // The caller's context was saved above, and the finally block puts it back even when an
        // element writer throws.
        serializer.setContext(context, object, fieldName);

        if (serializer.isEnabled(SerializerFeature.WriteClassName)) {
            if (HashSet.class == collection.getClass()) {
                out.appendString("Set");
            } else if (TreeSet.class == collection.getClass()) {
                out.appendString("TreeSet");
            }
        }

        try {
            int i = 0;
            out.append('[');
            for (Object item : collection) {
                // i counts the elements already seen, so a comma goes before every element but the
                // first. After the increment, i - 1 is the current element's index, and it is
                // passed as the field name below.
                if (i++ != 0) {
                    out.append(',');
                }

                if (item == null) {
                    out.write("null");
                    continue;
                }

                Class<?> clazz = item.getClass();

                if (clazz == Integer.class) {
                    out.writeInt(((Integer) item).intValue());
                } else if (clazz == Long.class) {
                    out.writeLong(((Long) item).longValue());
                    
                    // With class names on, a long is written with an L suffix: 5L becomes 5L
                    // rather than 5.
                    if (out.isEnabled(SerializerFeature.WriteClassName)) {
                        out.append('L');
                    }
                } else {
                    // Strings, nested collections and all other types use the writer for their
                    // exact class, with the element type from above, or null when class names are
                    // off.
                    Serializer itemWriter = serializer.getObjectWriter(clazz);
                    itemWriter.write(serializer, item, i - 1, elementType);
                }
            }
            out.append(']');
        } finally {
            serializer.context = context;
        }
    }
}
