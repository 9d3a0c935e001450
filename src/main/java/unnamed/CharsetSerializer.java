package unnamed;

import java.lang.reflect.Type;
import java.nio.charset.Charset;

public class CharsetSerializer implements Deserializer {

    public final static CharsetSerializer instance = new CharsetSerializer();

    @Override
    public <T> T deserialze(DefaultJsonParser parser, Type type, Object fieldName) {
        Object value = parser.parse();
        if (value == null) return null;
        return (T) Charset.forName((String) value);
    }

    @Override
    public int getFastMatchToken() {
        return 4;
    }
}
