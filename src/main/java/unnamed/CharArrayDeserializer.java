/*
 * Reads a JSON value into a char array for fastjson: a string gives its characters, an integer its
 * decimal digits, and any other value its re-serialized JSON text.
 */
package unnamed;

import java.lang.reflect.Type;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;

@SuppressWarnings(value = {"unchecked"})
public class CharArrayDeserializer implements ObjectDeserializer {

    public static final CharArrayDeserializer INSTANCE = new CharArrayDeserializer();

    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type clazz, Object fieldName) {
        String strVal;
        JSONLexer lexer = parser.lexer;
        // 按当前 token 读取字符串、数字或任意值
        if (lexer.token() == 4) {
            strVal = lexer.stringVal();
            // Advances the lexer to the next token so parsing continues after this value.
            lexer.nextToken(16);
        } else if (lexer.token() == 2) {
            Number intValue = lexer.integerValue();
            lexer.nextToken(16);
            // Example: 123 becomes "123", then the chars '1', '2', '3'.
            strVal = intValue.toString();
        } else {
            Object objVal = parser.parse();
            if (objVal == null) {
                // JSON null yields null, not an empty array.
                return null;
            }
            SerializeWriter writer = new SerializeWriter();
            try {
                new JSONSerializer(writer).write(objVal);
                strVal = writer.toString();
            } finally {
                writer.close();
            }
        }
        return (T) strVal.toCharArray();
    }

    public int getFastMatchToken() {
        // The same token the string branch reads directly through stringVal.
        return 4;
    }

}
