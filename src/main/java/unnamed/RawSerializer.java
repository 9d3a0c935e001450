/*
 * Writes a Named value into fastjson output as its bare name, with no quotes or escaping added; a
 * null value makes the getName call throw.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;

public class RawSerializer implements ObjectSerializer {
    public static RawSerializer instance = new RawSerializer();

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        Named raw = (Named) object;
        serializer.out.write(raw.getName());
    }
}
