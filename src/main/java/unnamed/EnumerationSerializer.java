/*
 * Writes an Enumeration as a JSON array, delegating each non-null element to the serializer
 * registered for its runtime class and writing null elements as null. A null enumeration becomes
 * [] or null depending on WriteNullListAsEmpty. The element type passed to element serializers is
 * taken from the field's generic type only when WriteClassName is on; otherwise it stays null.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Enumeration;

public class EnumerationSerializer implements Serializer {
    public static EnumerationSerializer instance = new EnumerationSerializer();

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
                ParameterizedType param = (ParameterizedType) fieldType;
                // Uses the first type argument, such as String for a field typed
                // Enumeration<String>.
                elementType = param.getActualTypeArguments()[0];
            }
        }

        Enumeration it = (Enumeration) object;
        SerialContext context = serializer.context;
        // The finally block restores the previous context even if an element serializer throws.
        serializer.pushContext(context, object, fieldName);
        try {
            out.writeChar('[');
            int i = 0;
            // The enumeration is consumed by this loop and cannot be replayed.
            while (it.hasMoreElements()) {
                Object item = it.nextElement();
                // The element's position is passed as its field name to the element serializer.
                int index = i++;

                if (index != 0) {
                    out.writeChar(',');
                }

                if (item == null) {
                    out.write("null");
                } else {
                    Serializer itemSerializer = serializer.getObjectWriter(item.getClass());

                    itemSerializer.write(serializer, item, index, elementType);
                }
            }
            out.writeChar(']');
        } finally {
            serializer.context = context;
        }

    }
}
