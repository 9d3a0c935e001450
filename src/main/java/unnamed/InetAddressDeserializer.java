package unnamed;

import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class InetAddressDeserializer implements Deserializer {
    public final static InetAddressDeserializer instance = new InetAddressDeserializer();

    @Override
    public <T> T deserialize(DefaultJsonParser parser, Type clazz, Object fieldName) {
        final String text = (String) parser.getValue();
        if (text == null) {
            return null;
        }
        if (text.length() == 0) {
            return null;
        }
        try {
            return (T) InetAddress.getByName(text);
        } catch (UnknownHostException e) {
            throw new JsonException("deserialize error", e);
        }
    }

    @Override
    public int getFastMatchToken() {
        return 4;
    }
}
