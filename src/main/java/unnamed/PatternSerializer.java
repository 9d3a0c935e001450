/*
 * Deserializes a JSON value into a compiled regular expression Pattern; a null value yields null.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.regex.Pattern;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.parser.DefaultJSONParser;

public class PatternSerializer implements ObjectDeserializer {

    public final static PatternSerializer instance = new PatternSerializer();

    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        Object value = parser.parse();
        if (value == null) return null;
        // An invalid pattern makes Pattern.compile throw, and a non-string value fails the cast.
        return (T) Pattern.compile((String) value);
    }

    public int getFastMatchToken() {
        return 4;
    }
}
