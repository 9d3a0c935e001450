/*
 * Reads a JSON value into a Float. Number tokens are parsed straight from the lexer's number text;
 * anything else is parsed as a general value and converted by TypeUtils.castToFloat, and a null
 * value gives null.
 */
package unnamed;

import java.lang.reflect.Type;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.util.TypeUtils;

public class FloatDeserializer implements ObjectDeserializer {

    public static final FloatDeserializer INSTANCE = new FloatDeserializer();
    public FloatDeserializer() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T deserialze(DefaultJSONParser parser, Type clazz, Object fieldName) {
        Float floatValue;

        JSONLexer lexer = parser.lexer;
        int token = lexer.token();

        // Tokens 3 and 2 are fastjson's decimal and integer literals; both branches use
        // Float.parseFloat on the same text, so "1.5" gives 1.5f and "12" gives 12.0f.
        if (token == 3) {
            floatValue = Float.parseFloat(lexer.numberString());
            // Advances past the number, passing 16 (fastjson's comma token) as the token expected
            // next.
            lexer.nextToken(16);
        } else if (token == 2) {
            String doubleText = lexer.numberString();
            // The number text is taken before advancing, since nextToken moves the lexer onto the
            // following token.
            lexer.nextToken(16);

            floatValue = Float.parseFloat(doubleText);
        } else {
            Object value = parser.parse();
            if (value == null) {
                return null;
            }

            return (T) TypeUtils.castToFloat(value);
        }

        return (T) (floatValue);
    }

    /**
     * Advertises the integer literal token as the one this deserializer matches fast.
     */
    public int getFastMatchToken() {
        return 2;
    }

}
