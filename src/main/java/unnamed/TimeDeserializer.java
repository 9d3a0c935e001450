/*
 * Deserializer that turns JSON input into java.sql.Time. Input in the object form is read token by
 * token from the lexer. Any other value is parsed and converted: numbers, Time instances and
 * strings each become a Time, while null and empty strings yield null.
 */
package unnamed;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import java.lang.reflect.Type;
import java.sql.Time;

public class TimeDeserializer implements ObjectDeserializer {
    public static final TimeDeserializer INSTANCE = new TimeDeserializer();

    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        JSONLexer lexer = parser.lexer;
        // token sequence 16, string key, integer value, 13 carries the time in millis
        if (lexer.token() == 16) {
            // After each advance the token is checked, and any mismatch throws
            // JsonException("syntax error").
            lexer.nextToken(4);
            if (lexer.token() != 4) {
                throw new JsonException("syntax error");
            }
            lexer.nextTokenWithChar(':');
            if (lexer.token() != 2) {
                throw new JsonException("syntax error");
            }
            long longVal = lexer.longValue();
            lexer.nextToken(13);
            if (lexer.token() != 13) {
                throw new JsonException("syntax error");
            }
            // Moves past the closing token before returning, so the caller's parser continues
            // after this value.
            lexer.nextToken(16);
            return (T) new Time(longVal);
        }
        Object val = parser.parse();
        if (val == null) {
            return null;
        }
        if (val instanceof Time) {
            return (T) val;
        }
        // A number is read as milliseconds. For example, 3600000 gives one hour after the epoch.
        if (val instanceof Number) {
            return (T) new Time(((Number) val).longValue());
        }
        if (!(val instanceof String)) {
            throw new JsonException("parse error");
        }
        String strVal = (String) val;
        if (strVal.length() == 0) {
            return null;
        }
        JSONLexer dateLexer = new JSONLexer(strVal, JsonBean.DEFAULT_PARSER_FEATURE);
        long longVal;
        // Text that the lexer matches as ISO-8601 takes its millis from the lexer's calendar. Any
        // other string must be a decimal long, and text such as "noon" makes Long.parseLong throw
        // NumberFormatException.
        if (dateLexer.scanISO8601DateIfMatch(true)) {
            longVal = dateLexer.calendar.getTimeInMillis();
        } else {
            longVal = Long.parseLong(strVal);
        }
        dateLexer.close();
        return (T) new Time(longVal);
    }

    /**
     * Returns 2, the same token value that the object form requires for the millis.
     */
    public int getFastMatchToken() {
        return 2;
    }
}
