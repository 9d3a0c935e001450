/*
 * fastjson serializer that writes any object as a JSON string built from its toString.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializerFeature;

public class StringSerializer implements ObjectSerializer {

    public final static StringSerializer instance = new StringSerializer();

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        SerializeWriter out = serializer.out;
        
        if (object == null) {
            // With WriteNullStringAsEmpty a null becomes an empty quoted string; otherwise the
            // literal null.
            if (out.isEnabled(SerializerFeature.WriteNullStringAsEmpty)) {
                out.writeString("");
            } else {
                out.write("null");
            }
            return;
        }

        String text = object.toString();
        // Goes through serializer.write so the text is quoted and escaped as a JSON string.
        serializer.write(text);
    }

}
