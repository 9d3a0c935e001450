package unnamed;

import java.lang.reflect.Type;
import java.util.regex.Pattern;

public class PatternSerializer implements Deserializer {

    public final static PatternSerializer instance = new PatternSerializer();

    @Override
    public <T> T deserialze(DefaultJsonParser parser, Type type, Object fieldName) {
        Object value = parser.parse();
        if (value == null) return null;
        return (T) Pattern.compile((String) value);
    }

    @Override
    public int getFastMatchToken() {
        return 4;
    }
}
