/*
 * Converts an already-parsed JSON value into a java.sql.Timestamp: Date and Number values map
 * directly to milliseconds, strings go through the parser's date format and then fall back to a
 * millisecond count, and null or empty text gives null.
 */
package unnamed;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.DateFormat;

public class TimestampDeserializer extends AbstractValueDeserializer implements ObjectDeserializer {

    public static final TimestampDeserializer INSTANCE = new TimestampDeserializer();

    public TimestampDeserializer() {
    }

    /**
     * Advertises the integer literal token for fast matching, as FloatDeserializer does.
     */
    public int getFastMatchToken() {
        return 2;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T castValue(DefaultJSONParser parser, Type clazz, Object fieldName, Object val) {
        if (val == null) {
            return null;
        }

        if (val instanceof java.util.Date) {
            return (T) new Timestamp(((java.util.Date) val).getTime());
        }

        if (val instanceof Number) {
            // Numbers are read as epoch milliseconds through longValue, so 1.9 truncates to 1 ms.
            return (T) new Timestamp(((Number) val).longValue());
        }

        if (!(val instanceof String)) {
            // Any other type, such as a Boolean, fails with JsonException.
            throw new JsonException("parse error");
        }

        String strVal = (String) val;
        if (strVal.length() == 0) {
            return null;
        }

        DateFormat dateFormat = parser.getDateFormat();
        // A ParseException is swallowed so the text can be retried as a number; e.g. "86400000",
        // if the format rejects it, becomes one day after the epoch.
        try {
            java.util.Date date = dateFormat.parse(strVal);
            return (T) new Timestamp(date.getTime());
        } catch (java.text.ParseException e) {
        }

        // Text that is neither a date nor a long makes Long.parseLong throw NumberFormatException
        // to the caller.
        long longVal = Long.parseLong(strVal);
        return (T) new Timestamp(longVal);
    }
}
