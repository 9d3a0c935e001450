/*
 * Turns a parsed JSON string into an InetAddress with InetAddress.getByName. Null or empty text
 * yields null, and an UnknownHostException is wrapped in JsonException.
 */
package unnamed;

import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.UnknownHostException;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.parser.DefaultJSONParser;

public class InetAddressDeserializer implements ObjectDeserializer {
    public final static InetAddressDeserializer instance = new InetAddressDeserializer();

    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type clazz, Object fieldName) {
        // A parsed value that is not a String makes this cast throw ClassCastException.
        final String text = (String) parser.parse();
        if (text == null) {
            return null;
        }
        if (text.length() == 0) {
            return null;
        }
        try {
            // A host name may trigger a name lookup here, while a literal IP address is parsed
            // without one.
            return (T) InetAddress.getByName(text);
        } catch (UnknownHostException e) {
            throw new JsonException("deserialize error", e);
        }
    }

    public int getFastMatchToken() {
        return 4;
    }
}
