package unnamed;

import java.lang.reflect.Type;
import java.net.URI;

public class UriDeserializer implements Deserializer {
    public static final UriDeserializer instance = new UriDeserializer();

    @Override
    public <T> T deserialize(DefaultJsonParser parser, Type clazz, Object fieldName) {
        final String val = (String) parser.getValue();
        if (val == null) {
            return null;
        }
        return (T) URI.create(val);
    }

    @Override
    public int getFastMatchToken() {
        return 4;
    }
}
