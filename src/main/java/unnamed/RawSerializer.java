package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;

public class RawSerializer implements Serializer {
    public static RawSerializer instance = new RawSerializer();

    @Override
    public void write(JsonSerializer2 serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        // The name goes straight to the output with no quoting added here. A value that is not
        // Named fails the cast.
        Named raw = (Named) object;
        serializer.writer.write(raw.getName());
    }
}
