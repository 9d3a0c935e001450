/*
 * Builds a SimpleDateFormat from a parsed JSON value used as its pattern. Null or an empty string
 * gives null, and any non-string value fails with a parse error.
 */
package unnamed;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.parser.JSONToken;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;

public class SimpleDateFormatDeserializer extends AbstractValueDeserializer implements ObjectDeserializer {
    public static final SimpleDateFormatDeserializer INSTANCE = new SimpleDateFormatDeserializer();

    public SimpleDateFormatDeserializer() {
    }

    @Override
    public <T> T castValue(DefaultJSONParser parser, Type clazz, Object fieldName, Object value) {
        if (value == null) {
            return null;
        }

        if (!(value instanceof String)) {
            throw new JsonException("parse error");
        }

        String pattern = (String) value;

        if (pattern.length() == 0) {
            return null;
        }

        // The pattern is not checked here; the SimpleDateFormat constructor throws
        // IllegalArgumentException for an invalid one.
        return (T) new SimpleDateFormat(pattern);
    }

    /**
     * Tells the parser to expect a string literal as the next token.
     */
    public int getFastMatchToken() {
        return JSONToken.LITERAL_STRING;
    }

}
