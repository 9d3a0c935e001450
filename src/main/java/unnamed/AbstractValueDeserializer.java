/*
 * Reads one JSON value in one of four shapes, chosen by the current token, and passes the raw
 * result to the subclass's castValue. The shapes are an integer, a string, an object holding an
 * integer member, or anything else parsed by the parser. A string can become a Date when the
 * parser's ISO-8601 feature bit is set. An object can carry an "@type" member that narrows the
 * target type before castValue receives it.
 */
package unnamed;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.util.TypeUtils;
import java.lang.reflect.Type;

/**
 * 节点反序列化抽象类
 */

public abstract class AbstractValueDeserializer implements ObjectDeserializer {
    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type clazz, final Object fieldName) {
        Object value = null;

        final JSONLexer lexer = parser.lexer;

        int tok = lexer.token();
        // Integer and string tokens are read directly from the lexer and then advanced with
        // nextToken(16), so the parser is positioned after the value before castValue runs.
        if (tok == 2) {
            value = lexer.integerValue();
            lexer.nextToken(16);
        } else if (tok == 4) {
            value = lexer.stringVal();
            lexer.nextToken(16);

            // The string is rescanned by a separate lexer only when the ISO-8601 bit is set in the
            // parser's features; if it matches, the Date from that lexer's calendar replaces the
            // String, otherwise the String is kept.
            if ((lexer.features & ParserFeature.AllowISO8601DateFormat.mask) != 0) {
                JSONLexer iso8601Lexer = new JSONLexer(value.toString(), JsonBean.DEFAULT_PARSER_FEATURE);

                if (iso8601Lexer.scanISO8601DateIfMatch(true)) {
                    value = iso8601Lexer.calendar.getTime();
                }

                iso8601Lexer.close();
            }
        } else if (tok == 8) {
            lexer.nextToken();
        } else if (tok == 12) {
            lexer.nextToken();
            if (lexer.token() != 4) {
                throw new JsonException("syntax error");
            }
            String typeName = lexer.stringVal();
            int features = JsonBean.DEFAULT_PARSER_FEATURE;

            if ("@type".equals(typeName)) {
                lexer.nextToken();

                parser.accept(17);

                Class<?> clazz2 = TypeUtils.loadClass(lexer.stringVal(), null);
                // The loaded class replaces clazz only when clazz is a Class that the loaded class
                // can be assigned to; an unknown or unrelated name leaves the requested type
                // unchanged.
                if (clazz2 != null && clazz instanceof Class && ((Class<?>) clazz).isAssignableFrom(clazz2)) {
                    clazz = clazz2;
                }

                parser.accept(4);
                parser.accept(16);
            }
            // Whether or not "@type" was present, the lexer jumps to the value after the next
            // colon, and that value must be an integer or a JsonException is thrown.
            lexer.nextTokenWithChar(':');
            if (lexer.token() != 2) {
                throw new JsonException("syntax error : " + lexer.info());
            }

            value = lexer.integerValue();

            lexer.nextToken();
            parser.accept(13);
        } else {
            // Resolve status 2 means the value arrives wrapped under a single "val" key; the
            // status is reset to 0, and the comma, key, colon and closing token are consumed
            // around the inner parse.
            if (parser.resolveStatus == 2) {
                parser.resolveStatus = 0;
                parser.accept(16);

                if (lexer.token() == 4) {
                    if (!"val".equals(lexer.stringVal())) {
                        throw new JsonException("syntax error");
                    }
                    lexer.nextToken();
                } else {
                    throw new JsonException("syntax error");
                }

                parser.accept(17);
                value = parser.parse();
                parser.accept(13);
            } else {
                value = parser.parse();
            }
        }

        // Token 8 falls through here with value still null, so castValue must accept a null value.
        return castValue(parser, clazz, fieldName, value);
    }

    public abstract <T> T castValue(DefaultJSONParser parser, Type clazz, Object fieldName, Object value);

}
