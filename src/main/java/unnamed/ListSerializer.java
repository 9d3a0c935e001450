/*
 * Writes a List as a JSON array through JsonSerializer2. A null list becomes [] or null and an
 * empty list becomes []. The compact form is used when PrettyFormat is off or the list has one
 * element. In it, Integer and Long items are written inline with their separator, and other items
 * go through the writer for their class or as a reference. Pretty output puts each item on its own
 * indented line. The serializer context is restored on exit.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public final class ListSerializer implements Serializer {
    public static final ListSerializer INSTANCE = new ListSerializer();

    @Override
    @SuppressWarnings("unchecked")
    public final void write(JsonSerializer2 serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        boolean writeClassName = serializer.isEnabled(SerializerFeature.WriteClassName);

        Type elementType = null;

        // The element type is resolved only when WriteClassName is on and the field is
        // parameterized, such as Foo for a List<Foo>. Otherwise element writers get null.
        if (writeClassName) {
            if (fieldType instanceof ParameterizedType) {
                ParameterizedType param = (ParameterizedType) fieldType;

                elementType = param.getActualTypeArguments()[0];
            }
        }

        JsonWriter writer = serializer.out;

        if (object == null) {
            if (writer.isEnabled(SerializerFeature.WriteNullListAsEmpty)) {
                writer.write("[]");
            } else {
                writer.write("null");
            }
            return;
        }

        List list = (List) object;
        int size = list.size();

        if (size == 0) {
            writer.writeRaw("[]");
            return;
        }

        final SerialContext context = serializer.context;
        SerialContext listContext = context;
        // Sets a context for the list, with the caller's context as its parent.
        serializer.setContext(listContext, object, fieldName);

        try {
            // A list with one element is always written compactly, even when PrettyFormat is on.
            if (size <= 1 || !writer.isEnabled(SerializerFeature.PrettyFormat)) {
                writer.writeChar('[');

                // The loop stops before the last element so that each of these gets ',' and the
                // last one gets ']'. For [1,2,3], 1 and 2 end in ',' and 3 ends in ']'.
                for (int i = 0; i < size - 1; ++i) {
                    Object item = list.get(i);

                    if (item == null) {
                        writer.writeRaw("null,");
                        continue;
                    }

                    Class<?> clazz = item.getClass();
                    // Integer and Long are matched by exact class and written directly, with no
                    // writer lookup or new context.
                    if (clazz == Integer.class) {
                        writer.writeInteger((Integer) item, ',');
                    } else if (clazz == Long.class) {
                        long val = ((Long) item).longValue();
                        // With WriteClassName, a Long 5 is written as 5L followed by the
                        // separator.
                        if (writeClassName) {
                            writer.writeLong(val, 'L');
                            writer.writeChar(',');
                        } else {
                            writer.writeLong(val, ',');
                        }
                    } else {
                        SerialContext itemContext = new SerialContext(context, object, fieldName);
                        serializer.context = itemContext;

                        // An item already in references is written as a reference and not
                        // serialized again. A null map means no references are tracked.
                        if (serializer.references == null || !serializer.references.containsKey(item)) {
                            Serializer objectWriter = serializer.getObjectWriter(item.getClass());
                            // The element index is passed as the fieldName.
                            objectWriter.write(serializer, item, i, elementType);
                        } else {
                            serializer.writeReference(item);
                        }

                        writer.writeChar(',');
                    }
                }

                Object item = list.get(size - 1);

                if (item == null) {
                    writer.writeRaw("null]");
                } else {
                    Class<?> clazz = item.getClass();

                    if (clazz == Integer.class) {
                        writer.writeInteger((Integer) item, ']');
                    } else if (clazz == Long.class) {
                        long val = ((Long) item).longValue();

                        if (writeClassName) {
                            writer.writeLong(val, 'L');
                            writer.writeChar(']');
                        } else {
                            writer.writeLong(val, ']');
                        }
                    } else {
                        SerialContext itemContext = new SerialContext(context, object, fieldName);
                        serializer.context = itemContext;

                        if (serializer.references == null || !serializer.references.containsKey(item)) {
                            Serializer objectWriter = serializer.getObjectWriter(item.getClass());
                            objectWriter.write(serializer, item, size - 1, elementType);
                        } else {
                            serializer.writeReference(item);
                        }

                        writer.writeChar(']');
                    }
                }

                return;
            }

            writer.writeChar('[');
            serializer.incrementIndent();

            // Every element except the first is preceded by a comma, and every element starts on a
            // new indented line.
            for (int i = 0; i < size; ++i) {
                if (i != 0) {
                    writer.writeChar(',');
                }

                serializer.println();
                Object item = list.get(i);

                if (item != null) {
                    if (serializer.references == null || !serializer.references.containsKey(item)) {
                        Serializer objectWriter = serializer.getObjectWriter(item.getClass());

                        SerialContext itemContext = new SerialContext(context, object, fieldName);
                        serializer.context = itemContext;

                        objectWriter.write(serializer, item, i, elementType);
                    } else {
                        serializer.writeReference(item);
                    }
                } else {
                    serializer.out.write("null");
                }
            }

            serializer.decrementIndent();
            serializer.println();
            writer.writeChar(']');
        } finally {
            // Restores the context saved at entry, even if an element writer throws.
            serializer.context = context;
        }
    }
}
