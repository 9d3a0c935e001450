/*
 * Deserializes a JSON value into a Charset looked up by name; a null value yields null.
 */
package unnamed;

import java.lang.reflect.Type;
import java.nio.charset.Charset;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.parser.DefaultJSONParser;

public class CharsetSerializer implements ObjectDeserializer {

    public final static CharsetSerializer instance = new CharsetSerializer();

    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        Object value = parser.parse();
        if (value == null) return null;
        // A name the platform doesn't know makes Charset.forName throw, and a non-string value
        // fails the cast.
        return (T) Charset.forName((String) value);
    }

    public int getFastMatchToken() {
        return 4;
    }
}
