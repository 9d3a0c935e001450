package unnamed;

import java.lang.reflect.Type;

public class ClassDeserializer implements Deserializer {

    public final static ClassDeserializer INSTANCE = new ClassDeserializer();

    /**
     * Reads a class name string and returns the loaded Class. A JSON null token yields null and
     * advances the lexer.
     */
    @Override
    public <T> T deserialize(DefaultJsonParser parser, Type clazz, Object fieldName) {

        final JsonLexer lexer = parser.lexer;

        // 8 表示 null，4 表示字符串
        if (lexer.token == 8) {
            lexer.nextToken();
            return null;
        }

        String name;
        // Any token other than a string fails. After the name, the lexer is advanced expecting
        // token 16.
        if (lexer.token != 4) {
            throw new JsonException("expect className");
        } else {
            name = lexer.stringVal();
            lexer.nextTokenExpect(16);
        }

        Class<?> cls = BeanInfoUtils.loadClass(name);

        // Unchecked cast: the caller's T must be a Class type.
        return (T) cls;
    }

    @Override
    public int getFastMatchToken() {
        return 4;
    }
}
