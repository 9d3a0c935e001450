/*
 * fastjson deserializer that reads a class name written as a JSON string and resolves it to a
 * Class object through TypeUtils.loadClass. A null token consumes the token and yields null, and
 * any other non-string token throws JsonException.
 */
package unnamed;

import java.lang.reflect.Type;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.util.TypeUtils;

public class ClassDeserializer implements ObjectDeserializer {

    public final static ClassDeserializer INSTANCE = new ClassDeserializer();

    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type clazz, Object fieldName) {

        final JSONLexer lexer = parser.lexer;

        // 8 表示 null，4 表示字符串
        if (lexer.token() == 8) {
            lexer.nextToken();
            return null;
        }

        String name;
        if (lexer.token() != 4) {
            throw new JsonException("expect className");
        } else {
            name = lexer.stringVal();
            lexer.nextToken(16);
        }

        Class<?> cls = TypeUtils.loadClass(name, null);

        return (T) cls;
    }

    /**
     * Matches the string token that deserialze expects for a class name.
     */
    public int getFastMatchToken() {
        return 4;
    }
}
