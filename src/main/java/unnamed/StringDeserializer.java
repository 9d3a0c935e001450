/*
 * Reads the current JSON token as a Java string. A string literal gives its text and an integer
 * literal its digits as written, after which the lexer advances. Any other token is parsed as a
 * general value and converted with toString, or gives null.
 */
package unnamed;

import java.lang.reflect.Type;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.JSONToken;

public class StringDeserializer implements ObjectDeserializer {

    public final static StringDeserializer INSTANCE = new StringDeserializer();

    public StringDeserializer() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type clazz, Object fieldName) {
        final JSONLexer lexer = parser.lexer;
        final int token = lexer.token();
        
        String value;
        if (token == JSONToken.LITERAL_STRING) {
            value = lexer.stringVal();
        } else if (token == JSONToken.LITERAL_INT) {
            // The number keeps its source text, so 123 gives "123".
            value = lexer.numberString();
        } else {
            // Objects, arrays, floats and other tokens go through the full parser, which advances
            // the lexer itself, so the nextToken call below is skipped.
            Object obj = parser.parse();
            if (obj == null) {
                return null;
            }
            return (T) obj.toString();
        }
        
        // COMMA is the token expected next, as after a value inside an object or array.
        lexer.nextToken(JSONToken.COMMA);

        return (T) value;
    }

    public int getFastMatchToken() {
        return JSONToken.LITERAL_STRING;
    }
}
