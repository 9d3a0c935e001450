/*
 * Writes a Boolean for fastjson as a bare JSON literal: true and false as the words themselves,
 * and null as false when WriteNullBooleanAsFalse is on in the writer, otherwise as null.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializerFeature;

public class BooleanSerializer implements ObjectSerializer {
    
    /**
     * The serializer holds no state, so one shared instance serves every call.
     */
    public final static BooleanSerializer instance = new BooleanSerializer();

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        SerializeWriter out = serializer.out;

        // The cast throws ClassCastException for any object that is not a Boolean.
        Boolean value = (Boolean) object;
        if (value == null) {
            if (out.isEnabled(SerializerFeature.WriteNullBooleanAsFalse)) {
                out.write("false");
            } else {
                out.write("null");
            }
            return;
        }

        boolean booleanValue = value.booleanValue();
        if (booleanValue) {
            out.write("true");
        } else {
            out.write("false");
        }
    }

}
