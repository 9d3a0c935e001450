package unnamed;

import java.lang.reflect.Type;

public class StringDeserializer implements Deserializer {

    public final static StringDeserializer INSTANCE = new StringDeserializer();

    public StringDeserializer() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T deserialize(DefaultJsonParser parser, Type clazz, Object fieldName) {
        final JsonLexer lexer = parser.lexer;
        final int token = lexer.token;
        
        String value;
        // String and integer tokens are read straight from the lexer, and an integer keeps its
        // number text.
        if (token == JSONToken.LITERAL_STRING) {
            value = lexer.stringValue();
        } else if (token == JSONToken.LITERAL_INT) {
            value = lexer.numberString();
        } else {
            // Any other token is parsed as a whole value and returned as its toString form. JSON
            // null yields null.
            Object obj = parser.parse();
            if (obj == null) {
                return null;
            }
            return (T) obj.toString();
        }
        
        // Only the two literal branches advance the lexer here. The other path returns before this
        // line.
        lexer.nextToken(JSONToken.COMMA);

        return (T) value;
    }

    @Override
    public int getFastMatchToken() {
        return JSONToken.LITERAL_STRING;
    }
}
