/*
 * fastjson serializer for String values: write casts the object and delegates to writeString.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializerFeature;

public class StringSerializer2 implements ObjectSerializer {
    /**
     * Holds no state, so the one shared instance can serve every serializer.
     */
    public static StringSerializer2 INSTANCE = new StringSerializer2();

    public StringSerializer2() {
    }

    public void writeString(JSONSerializer serializer, String value) {
        SerializeWriter out = serializer.out;
        if (value == null) {
            // A null value becomes an empty JSON string when WriteNullStringAsEmpty is on, and the
            // bare literal null otherwise.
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
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        writeString(serializer, (String)object);
    }
}
