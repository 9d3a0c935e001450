/*
 * Writes a SimpleDateFormat to JSON as its pattern string, so a format built with "yyyy-MM-dd" is
 * written as the string "yyyy-MM-dd".
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.JSON;

public class DateFormatSerializer implements ObjectSerializer {

    public final static DateFormatSerializer instance = new DateFormatSerializer();

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        SerializeWriter out = serializer.out;

        if (object == null) {
            out.write("null");
            return;
        }

        // Any non-null value must be a SimpleDateFormat; another type fails this cast with
        // ClassCastException.
        SimpleDateFormat format = (SimpleDateFormat) object;

        String text = format.toPattern();


        // When WriteClassName is on and the runtime class differs from the declared field type,
        // the pattern is wrapped with the class name, e.g.
        // {"@type":"java.text.SimpleDateFormat","val":"yyyy-MM-dd"}.
        if (out.isEnabled(SerializerFeature.WriteClassName)
                && object.getClass() != fieldType) {
            out.write('{');
            int features = JSON.DEFAULT_GENERATE_FEATURE;

            out.writeFieldName("@type", false);
            serializer.write(object.getClass().getName());
            out.write(',');

            out.writeFieldName("val", false);
            out.writeString(text);

            out.write('}');
        } else {
            out.writeString(text);
        }
    }

}
