package unnamed;

import java.lang.reflect.Type;

public class FloatDeserializer implements Deserializer {

    public static final FloatDeserializer INSTANCE = new FloatDeserializer();
    public FloatDeserializer() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T deserialize(DefaultJsonParser parser, Type clazz, Object fieldName) {
        Float floatValue;

        JsonLexer lexer = parser.lexer;
        int token = lexer.token;

        // Tokens 3 and 2 are both read as float text. numberString must be read before nextToken
        // moves the lexer on.
        if (token == 3) {
            floatValue = Float.parseFloat(lexer.numberString());
            lexer.nextToken(16);
        } else if (token == 2) {
            String doubleText = lexer.numberString();
            lexer.nextToken(16);

            floatValue = Float.parseFloat(doubleText);
        } else {
            Object value = parser.parse();
            // A parsed null stays null rather than becoming 0.
            if (value == null) {
                return null;
            }

            return (T) BeanInfoUtils.castToFloat(value);
        }

        return (T) (floatValue);
    }

    @Override
    public int getFastMatchToken() {
        return 2;
    }

}
