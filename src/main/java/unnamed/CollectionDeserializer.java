/*
 * Fastjson deserializer that builds a concrete collection for the declared type and fills it from
 * a JSON array. The raw class chooses the collection implementation and the first type argument
 * chooses the element type. parseArray then parses the elements into the new collection.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.TreeSet;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;

@SuppressWarnings("rawtypes")
public class CollectionDeserializer implements ObjectDeserializer {

    public final static CollectionDeserializer INSTANCE = new CollectionDeserializer();

    @Override
    @SuppressWarnings("unchecked")
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        final JSONLexer lexer = parser.lexer;

        // null literal
        if (lexer.token() == 8) {
            lexer.nextToken(16);
            return null;
        }

        Class<?> clazz = getRawClass(type);
        Collection list = null;
        // isAssignableFrom matches supertypes, so the order matters. A declared Set gets a HashSet,
        // and a List gets an ArrayList. AbstractCollection, Collection and Iterable are checked
        // first, as lists, because HashSet also extends or implements them.
        if (clazz == AbstractCollection.class || clazz == Collection.class || clazz == Iterable.class) {
            list = new ArrayList();
        } else if (clazz.isAssignableFrom(HashSet.class)) {
            list = new HashSet();
        } else if (clazz.isAssignableFrom(LinkedHashSet.class)) {
            list = new LinkedHashSet();
        } else if (clazz.isAssignableFrom(TreeSet.class)) {
            list = new TreeSet();
        } else if (clazz.isAssignableFrom(ArrayList.class)) {
            list = new ArrayList();
        } else {
            // Any other type must be a concrete class with an accessible no-argument constructor,
            // and any failure to create it becomes a JsonException.
            try {
                list = (Collection) clazz.newInstance();
            } catch (Exception e) {
                throw new JsonException("create instane error, class " + clazz.getName());
            }
        }

        Type itemType;
        // Only the first type argument is used, so a raw type such as plain List yields Object
        // elements.
        if (type instanceof ParameterizedType) {
            itemType = ((ParameterizedType) type).getActualTypeArguments()[0];
        } else {
            itemType = Object.class;
        }

        parser.parseArray(itemType, list, fieldName);
        return (T) list;
    }

    /**
     * Unwraps a parameterized type to its raw class, recursively. Type variables, wildcards and
     * generic array types are rejected with a JsonException.
     */
    public Class<?> getRawClass(Type type) {
        if (type instanceof Class<?>) {
            return (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            return getRawClass(((ParameterizedType) type).getRawType());
        } else {
            throw new JsonException("TODO");
        }
    }

    public int getFastMatchToken() {
        return 14;
    }
}
