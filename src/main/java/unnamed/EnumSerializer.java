/*
 * Writes an enum value into fastjson output either as its toString text or as its ordinal number,
 * chosen by the writer's WriteEnumUsingToString feature; a null value writes the JSON literal
 * null.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializerFeature;

public class EnumSerializer implements ObjectSerializer {
    public static final EnumSerializer INSTANCE = new EnumSerializer();

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        SerializeWriter out = serializer.out;
        if (object == null) {
            out.write("null");
            return;
        }

        // When set, toString() is written rather than name(). Otherwise the ordinal is written, so
        // reordering constants changes the output.
        boolean useNamed = serializer.out.isEnabled(SerializerFeature.WriteEnumUsingToString);
        Enum<?> e = (Enum<?>) object;
        if (useNamed) {
            // Goes through serializer.write so the text is emitted as a quoted JSON string, e.g. a
            // constant whose toString is RED yields "RED".
            serializer.write(e.toString());
        } else {
            // Example: the third declared constant writes the number 2.
            out.writeInt(e.ordinal());
        }
    }
}
