/*
 * Gives subclasses their JSON text as printed form and name by serializing the bean with the
 * fastjson JSONSerializer. appendTo writes that text to any Appendable, getName returns it, and
 * toString reuses getName. The static ints gather default parser and serializer features as bit
 * flags.
 */
package unnamed;

import java.io.IOException;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.SerializerFeature;

/**
 * A default implementation for JSON beans.
 */
public abstract class JsonBean implements Printable, Named {
    public static int DEFAULT_PARSER_FEATURE;

    static {
        // Each feature's mask is a separate bit, so ORing them builds one int that holds all
        // eight.
        int features = 0;
        features |= ParserFeature.AutoCloseSource.mask;
        features |= ParserFeature.InternFieldNames.mask;
        features |= ParserFeature.UseBigDecimal.mask;
        features |= ParserFeature.AllowUnQuotedFieldNames.mask;
        features |= ParserFeature.AllowSingleQuotes.mask;
        features |= ParserFeature.AllowArbitraryCommas.mask;
        features |= ParserFeature.SortFeidFastMatch.mask;
        features |= ParserFeature.IgnoreNotMatch.mask;
        DEFAULT_PARSER_FEATURE = features;
    }

    public static String DEFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static int DEFAULT_SERIALIZER_FEATURE;

    static {
        int features = 0;
        features |= SerializerFeature.QuoteFieldNames.mask;
        features |= SerializerFeature.SkipTransientField.mask;
        features |= SerializerFeature.WriteEnumUsingToString.mask;
        features |= SerializerFeature.SortField.mask;
        DEFAULT_SERIALIZER_FEATURE = features;
    }

    @Override
    public void appendTo(Appendable appendable) {
        // appendable may be any Appendable; the JSON text is appended to it.
        SerializeWriter writer = new SerializeWriter();
        try {
            // keeps the IOException handler below valid
            if (false) {
                throw (IOException) null;
            }
            JSONSerializer serializer2 = new JSONSerializer(writer);
            serializer2.write(this);
            String text = writer.toString();
            // Only this append can really fail; its IOException is rethrown as JsonException with
            // the cause kept.
            appendable.append(text);
        } catch (IOException e) {
            throw new JsonException(e.getMessage(), e);
        } finally {
            // Closing in finally releases the writer's buffer even when serialization or append
            // throws.
            writer.close();
        }
    }

    @Override
    public String getName() {
        SerializeWriter writer = new SerializeWriter();
        try {
            JSONSerializer serializer2 = new JSONSerializer(writer);
            serializer2.write(this);
            // The text is taken before finally closes the writer.
            return writer.toString();
        } finally {
            writer.close();
        }
    }

    @Override
    public String toString() {
        return this.getName();
    }

}
