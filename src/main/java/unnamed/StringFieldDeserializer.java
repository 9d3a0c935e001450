package unnamed;

import java.lang.reflect.Type;
import java.util.Map;

public class StringFieldDeserializer extends FieldDeserializer {

    public final Deserializer deserializer;

    public StringFieldDeserializer(ParserConfig mapping, Class<?> clazz, FieldInfo fieldInfo){
        super(clazz, fieldInfo);
        // Used only for getFastMatchToken, because parseField reads strings itself.
        deserializer = mapping.getDeserializer(fieldInfo);
    }

    @Override
    public void parseField(DefaultJsonParser parser, Object object, Type objectType, Map<String, Object> fieldValues) {
        String value;

        final JsonLexer lexer = parser.lexer;
        // token 4: the current token is a string literal
        if (lexer.token == 4) {
            value = lexer.stringVal();
            lexer.nextToken(16);
        } else {
            // Any other token is parsed generically and converted with toString. A parsed null
            // stays null.
            Object obj = parser.parse();

            if (obj == null) {
                value = null;
            } else {
                value = obj.toString();
            }
        }

        // With no target object, the value is collected into fieldValues under the field name.
        if (object == null) {
            fieldValues.put(fieldInfo.name, value);
        } else {
            setValue(object, value);
        }
    }

    @Override
    public int getFastMatchToken() {
        return deserializer.getFastMatchToken();
    }

}
