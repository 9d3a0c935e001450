package unnamed;

import java.lang.reflect.Type;

@SuppressWarnings(value = {"unchecked"})
public class CharArrayDeserializer implements Deserializer {

    public static final CharArrayDeserializer INSTANCE = new CharArrayDeserializer();

    @Override
    public <T> T deserialize(DefaultJsonParser parser, Type clazz, Object fieldName) {
        String strVal;
        JsonLexer lexer = parser.lexer;
        // 按当前 token 读取字符串、数字或任意值
        if (lexer.token == 4) {
            strVal = lexer.stringVal();
            // The lexer is advanced before returning, so the caller resumes at the next token.
            lexer.nextToken(16);
        } else if (lexer.token == 2) {
            Number intValue = lexer.integerValue();
            lexer.nextToken(16);
            strVal = intValue.toString();
        } else {
            // Any other value is parsed and written back as JSON text, so an object or array
            // becomes the characters of its JSON. A JSON null returns null.
            Object objVal = parser.parse();
            if (objVal == null) {
                return null;
            }
            JsonWriter writer = new JsonWriter();
            try {
                new JsonSerializer2(writer).write(objVal);
                strVal = writer.toString();
            } finally {
                writer.close();
            }
        }
        // For example, "abc" gives ['a','b','c'] and the number 42 gives ['4','2'].
        return (T) strVal.toCharArray();
    }

    @Override
    public int getFastMatchToken() {
        // Matches the token read by the first branch, the case that needs no full parse.
        return 4;
    }

}
