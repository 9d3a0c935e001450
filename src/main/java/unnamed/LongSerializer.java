/*
 * Writes a Long as a JSON number. A null is written as 0 or as null, depending on
 * WriteNullNumberAsZero.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializerFeature;

public class LongSerializer implements ObjectSerializer {

    public static LongSerializer instance = new LongSerializer();

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        SerializeWriter out = serializer.out;

        Long val = (Long) object;

        if (val == null) {
            if (out.isEnabled(SerializerFeature.WriteNullNumberAsZero)) {
                out.write('0');
            } else {
                out.write("null");
            }
            return;
        }

        long i = val.longValue();
        out.writeLong(i);

        // With WriteClassName on, a value within int range whose declared field type is not Long
        // gets an L suffix. Example: 5 in an Object field is written as 5L, while 5 in a Long
        // field, or 3000000000 in any field, has no suffix.
        if (serializer.out.isEnabled(SerializerFeature.WriteClassName)) {
            if (i <= Integer.MAX_VALUE && i >= Integer.MIN_VALUE) {
                if (fieldType != Long.class) {
                    out.write('L');
                }
            }
        }
    }
}
