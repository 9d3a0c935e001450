/*
 * fastjson serializer that writes numbers as short integers, with null handling controlled by
 * serializer features.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializerFeature;

public class ShortSerializer implements ObjectSerializer {

    public static ShortSerializer instance = new ShortSerializer();

    public ShortSerializer() {
    }

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        SerializeWriter out = serializer.out;

        Number value = (Number) object;

        if (value == null) {
            // With WriteNullNumberAsZero a null is written as 0; otherwise as null.
            if (out.isEnabled(SerializerFeature.WriteNullNumberAsZero)) {
                out.write('0');
            } else {
                out.write("null");
            }
            return;
        }

        // Narrowed to a short first, so 70000 is written as 4464 (70000 − 65536).
        out.writeInt(value.shortValue());
        if (serializer.out.isEnabled(SerializerFeature.WriteClassName)) {
            // With WriteClassName a suffix marks the type, giving output like 12S.
            out.write('S');
        }
    }

}
