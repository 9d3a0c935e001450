/*
 * Converts a fastjson field value to a Date. Null and empty strings give null, a Date passes
 * through, and a Number is taken as epoch milliseconds. A string is tried as ISO 8601, then with
 * the parser's DateFormat, then as a long count of milliseconds. Any other value type raises
 * JsonException.
 */
package unnamed;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

public class DateDeserializer extends AbstractValueDeserializer
                              implements   ObjectDeserializer {

    public static final DateDeserializer INSTANCE = new DateDeserializer();

    public DateDeserializer() { /* Empty constructor. */ }

    @SuppressWarnings("unchecked")
    @Override public <T> T castValue(
            final DefaultJSONParser parser, final Type type,
            final Object fieldName, final Object value
    ) {
        if (value == null) {
            return null;
        }

        if (value instanceof Date) {
            return (T) value;
        }

        if (value instanceof Number) {
            return (T) new Date(
                    ((Number) value).longValue()
            );
        }

        if (value instanceof String) {
            final String dateString = (String) value;

            if (dateString.length() == 0) {
                return null;
            }

            final JSONLexer scanner =
                    new JSONLexer(
                            dateString,
                            JsonBean.DEFAULT_PARSER_FEATURE
                    );

            try {
                // The lexer is closed in finally whether or not the ISO match succeeds; with no
                // match, parsing falls through to the date format.
                if (scanner.scanISO8601DateIfMatch(false)) {
                    return (T) scanner.calendar.getTime();
                }
            } finally {
                scanner.close();
            }

            // Getting the date format from the parser.
            final DateFormat dateFormat = parser.getDateFormat();

            try {
                return (T) dateFormat.parse(dateString);
            } catch (final ParseException ignored) {
                // For example, "1000" gives one second after the epoch; a string that is neither a
                // date nor a number makes parseLong throw NumberFormatException out of this
                // method.
                final long longValue = Long.parseLong(dateString);
                return (T) new Date(longValue);
            }
        }

        throw new JsonException("parse error");
    }

    public int getFastMatchToken() {
        return 2;
    }

}
