/*
 * Deserializes JSON into object arrays when the target is a generic array type, and hands every
 * other type to parser.parse with the field name.
 */
package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.parser.DefaultJSONParser;

public class ObjectArrayAdapter implements ObjectDeserializer {

    public final static ObjectArrayAdapter INSTANCE = new ObjectArrayAdapter();
    public int getFastMatchToken() {
        return 12;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {

        if (type instanceof GenericArrayType) {
            Type componentType = ((GenericArrayType) type).getGenericComponentType();

            if (componentType instanceof TypeVariable) {
                TypeVariable<?> componentVar = (TypeVariable<?>) componentType;
                // A type variable component is replaced by its first bound, so T extends Number
                // becomes Number, and an unbounded T becomes Object.
                componentType = componentVar.getBounds()[0];
            }

            ArrayList list = new ArrayList();
            parser.parseArray(componentType, list, null);

            // A Class component gives a typed array of that class; any other component, such as a
            // parameterized type, makes the list an Object[].
            if (componentType instanceof Class) {
                Object[] array = (Object[]) Array.newInstance((Class<?>) componentType, list.size());
                list.toArray(array);
                return ((T) array);
            } else {
                return ((T) list.toArray());
            }
        }

        return (T) parser.parse(fieldName);
    }

}
