package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * A null value becomes "" when WriteNullStringAsEmpty is enabled, otherwise the bare literal null.
 */
public class StringSerializer2 implements Serializer {
    public static StringSerializer2 INSTANCE = new StringSerializer2();

    public StringSerializer2() {
    }

    public void writeString(JsonSerializer2 serializer, String value) {
        SerializeWriter out = serializer.out;
        if (value == null) {
            if (out.isEnabled(SerializerFeature.WriteNullStringAsEmpty)) {
                out.writeString("");
            } else {
                out.write("null");
            }
        } else {
            out.writeString(value);
        }
    }

    @Override
    public void write(JsonSerializer2 serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        // Unchecked cast: a non-String object throws ClassCastException.
        writeString(serializer, (String)object);
    }
}
