/*
 * Serializes an AtomicInteger as a plain JSON number, writing the value that get returns at the
 * moment of writing to the serializer's output; the shared INSTANCE holds no state.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicInteger;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.ObjectSerializer;

/**
 * 原子Int类型序列化<br>
 */
public class AtomicIntegerWriter implements ObjectSerializer {

    public final static AtomicIntegerWriter INSTANCE = new AtomicIntegerWriter();

    @Override
    public void write(JSONSerializer jsonSerializer, Object obj, Object fieldName, Type fieldType) throws IOException {
        SerializeWriter out = jsonSerializer.out;

        AtomicInteger x = (AtomicInteger) obj;

        out.writeInt(x.get());
    }
}
