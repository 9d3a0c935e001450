package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;

public class LongSerializer implements Serializer {

    public static LongSerializer instance = new LongSerializer();

    @Override
    public void write(JsonSerializer2 serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        SerializeWriter out = serializer.writer;

        Long val = (Long) object;

        if (val == null) {
            if (out.isEnabled(SerializerFeature.WriteNullNumberAsZero)) {
                out.writeChar('0');
            } else {
                out.write("null");
            }
            return;
        }

        long i = val.longValue();
        out.writeLong(i);

        if (serializer.isEnabled(SerializerFeature.WriteClassName)) {
            if (i <= Integer.MAX_VALUE && i >= Integer.MIN_VALUE) {
                if (fieldType != Long.class) {
                    out.writeChar('L');
                }
            }
        }
    }
}
