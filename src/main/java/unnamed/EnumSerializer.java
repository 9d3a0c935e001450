package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;

public class EnumSerializer implements Serializer {
    public static final EnumSerializer INSTANCE = new EnumSerializer();

    @Override
    public void write(JsonSerializer2 serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        JsonWriter out = serializer.out;
        if (object == null) {
            out.write("null");
            return;
        }

        // When set, name() is written rather than toString(). Otherwise the ordinal is written, so
        // reordering constants changes the output.
        boolean useNamed = serializer.isEnabled(SerializerFeature.WriteEnumUsingToString);
        Enum<?> e = (Enum<?>) object;
        if (useNamed) {
            serializer.write(e.name());
        } else {
            out.writeInt(e.ordinal());
        }
    }
}
