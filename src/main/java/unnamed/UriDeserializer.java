/*
 * Converts a parsed JSON string into a URI with URI.create, returning null only when the parsed
 * value is null.
 */
package unnamed;

import java.lang.reflect.Type;
import java.net.URI;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.parser.DefaultJSONParser;

public class UriDeserializer implements ObjectDeserializer {
    public static final UriDeserializer instance = new UriDeserializer();

    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type clazz, Object fieldName) {
        final String val = (String) parser.parse();
        if (val == null) {
            return null;
        }
        // Malformed text makes URI.create throw IllegalArgumentException; an empty string is
        // accepted and yields an empty URI.
        return (T) URI.create(val);
    }

    public int getFastMatchToken() {
        return 4;
    }
}
