/*
 * fastjson field deserializer for integer fields. An integer literal takes a fast path; a null
 * token, or any other value cast through TypeUtils, takes the general path. The value is set on
 * the object, or stored by field name in fieldValues when no object exists yet.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.Map;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.deserializer.FieldDeserializer;
import com.alibaba.fastjson.util.FieldInfo;
import com.alibaba.fastjson.util.TypeUtils;
import com.alibaba.fastjson.parser.JSONToken;

public class IntegerFieldDeserializer extends FieldDeserializer {
    public IntegerFieldDeserializer(Class<?> clazz, FieldInfo fieldInfo) {
        super(clazz, fieldInfo, JSONToken.LITERAL_INT);
    }

    public int getFastMatchToken() {
        return JSONToken.LITERAL_INT;
    }

    @Override
    public void parseField(DefaultJSONParser parser, Object object, Type objectType, Map<String, Object> fieldValues) {
        Integer value;
        final JSONLexer lexer = parser.lexer;
        if (lexer.token() == JSONToken.LITERAL_INT) {
            Integer val = lexer.intValue();
            // Asks the lexer to expect a comma next, the usual token after a field value.
            lexer.nextToken(JSONToken.COMMA);

            if (object == null) {
                fieldValues.put(fieldInfo.name, val);
            } else {
                setValue(object, val);
            }
            return;
        }

        if (lexer.token() == JSONToken.NULL) {
            value = null;
            lexer.nextToken(JSONToken.COMMA);
        } else {
            // Any other token is parsed generically and cast, so a JSON string such as "12"
            // becomes 12.
            value = TypeUtils.castToInt(parser.parse());
        }

        if (value == null) {
            // Null is never written into a primitive int field, which keeps its existing value.
            if (fieldInfo.fieldClass == int.class) {
                return;
            }
        }

        // A null object means the bean is not built yet, so the value is stored by field name for
        // later construction.
        if (object == null) {
            fieldValues.put(fieldInfo.name, value);
        } else {
            setValue(object, value);
        }
    }
}
