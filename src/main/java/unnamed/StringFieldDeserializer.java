/*
 * Reads a field as a String. A string literal is taken straight from the lexer, and any other JSON
 * value is parsed and converted with toString. The result is then assigned to the target or
 * collected by field name.
 */
package unnamed;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.JSONToken;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.parser.deserializer.FieldDeserializer;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.util.FieldInfo;
import java.lang.reflect.Type;
import java.util.Map;

public class StringFieldDeserializer extends FieldDeserializer {

    public final ObjectDeserializer deserializer;

    public StringFieldDeserializer(ParserConfig mapping, Class<?> clazz, FieldInfo fieldInfo){
        super(clazz, fieldInfo, 0);
        deserializer = mapping.getDeserializer(fieldInfo.fieldClass, fieldInfo.fieldType);
    }

    @Override
    public void parseField(DefaultJSONParser parser, Object object, Type objectType, Map<String, Object> fieldValues) {
        String value;

        final JSONLexer lexer = parser.lexer;
        // token 4: the current token is a string literal
        if (lexer.token() == 4) {
            value = lexer.stringVal();
            // Moves past the literal, passing 16 as the expected next token.
            lexer.nextToken(16);
        } else {
            // A non-string value is converted, so a JSON number 42 becomes "42" and JSON null
            // stays null.
            Object obj = parser.parse();

            if (obj == null) {
                value = null;
            } else {
                value = obj.toString();
            }
        }

        if (object == null) {
            fieldValues.put(fieldInfo.name, value);
        } else {
            setValue(object, value);
        }
    }

    /**
     * Matches the token that parseField reads directly, so a string literal takes the fast path.
     */
    public int getFastMatchToken() {
        return JSONToken.LITERAL_STRING;
    }

}
