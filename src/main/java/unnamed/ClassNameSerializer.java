/*
 * Writes a Class value as a JSON string holding its fully qualified name from getName. Any other
 * object type throws a ClassCastException.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;

public class ClassNameSerializer implements ObjectSerializer {
    public final static ClassNameSerializer INSTANCE = new ClassNameSerializer();

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        serializer.out.writeString(((Class<?>) object).getName());
    }

}
