package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 原子Int类型序列化<br>
 */
public class AtomicIntegerWriter implements Serializer {

    public final static AtomicIntegerWriter INSTANCE = new AtomicIntegerWriter();

    @Override
    public void write(JsonSerializer2 jsonSerializer, Object obj, Object fieldName, Type fieldType) throws IOException {
        JsonWriter out = jsonSerializer.writer;

        // Writes only the current int value. obj must be a non-null AtomicInteger, or the cast or
        // get throws.
        AtomicInteger x = (AtomicInteger) obj;

        out.writeInt(x.get());
    }
}
