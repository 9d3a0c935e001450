/*
 * Reads a JSON number as the requested numeric type. Integer tokens (2) and decimal tokens (3) are
 * read straight from the lexer, which is then advanced with nextToken(16). Any other token is
 * parsed generically and converted with TypeUtils.
 */
package unnamed;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.util.TypeUtils;

public class NumberDeserializer implements ObjectDeserializer {
    public static final NumberDeserializer INSTANCE = new NumberDeserializer();

    /**
     * Token 2 is the integer-literal token handled first in deserialze.
     */
    public int getFastMatchToken() {
        return 2;
    }

    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type clazz, Object fieldName) {
        final JSONLexer lexer = parser.lexer;
        // integer literal
        if (lexer.token() == 2) {
            if (clazz == double.class || clazz == Double.class) {
                // A Double target is parsed from the raw number text, so the integer path never
                // goes through longValue for it.
                String val = lexer.numberString();
                lexer.nextToken(16);

                return (T) Double.valueOf(Double.parseDouble(val));
            }

            long longValue = lexer.longValue();
            lexer.nextToken(16);

            // Narrowing to short or byte truncates, so 70000 becomes 4464 as a short.
            if (clazz == Short.TYPE || clazz == Short.class) {
                return (T) Short.valueOf((short) longValue);
            }
            if (clazz == Byte.TYPE || clazz == Byte.class) {
                return (T) Byte.valueOf((byte) longValue);
            }

            // Other targets, including Long, get an Integer when the value fits in int. 3000000000
            // returns a Long.
            if (longValue >= Integer.MIN_VALUE && longValue <= Integer.MAX_VALUE) {
                return (T) Integer.valueOf((int) longValue);
            }

            return (T) Long.valueOf(longValue);
        }

        // decimal literal
        if (lexer.token() == 3) {
            if (clazz == double.class || clazz == Double.class) {
                String val = lexer.numberString();
                lexer.nextToken(16);

                return (T) Double.valueOf(Double.parseDouble(val));
            }

            // Decimal targets other than double, short or byte, such as float, get the BigDecimal
            // itself.
            BigDecimal decimalValue = lexer.decimalValue();
            lexer.nextToken(16);

            if (clazz == Short.TYPE || clazz == Short.class) {
                // shortValue and byteValue drop the fraction and keep only the low bits.
                return (T) Short.valueOf(decimalValue.shortValue());
            }
            if (clazz == Byte.TYPE || clazz == Byte.class) {
                return (T) Byte.valueOf(decimalValue.byteValue());
            }

            return (T) decimalValue;
        }

        // Other tokens are parsed generically. A null result returns null, and anything not
        // double, short or byte is converted to BigDecimal.
        Object value = parser.parse();
        if (value == null) {
            return null;
        }

        if (clazz == double.class || clazz == Double.class) {
            return (T) TypeUtils.castToDouble(value);
        }

        if (clazz == Short.TYPE || clazz == Short.class) {
            return (T) TypeUtils.castToShort(value);
        }
        if (clazz == Byte.TYPE || clazz == Byte.class) {
            return (T) TypeUtils.castToByte(value);
        }

        return (T) TypeUtils.castToBigDecimal(value);
    }
}
