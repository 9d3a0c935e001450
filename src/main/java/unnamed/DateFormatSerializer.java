package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;

/**
 * Writes a SimpleDateFormat as its pattern string, or writes null.
 */
public class DateFormatSerializer implements ObjectSerializer {

    public final static DateFormatSerializer instance = new DateFormatSerializer();

    @Override
    public void write(JsonSerializer serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        SerializeWriter out = serializer.out;

        if (object == null) {
            out.write("null");
            return;
        }

        // Any non-null object other than a SimpleDateFormat fails here with ClassCastException.
        SimpleDateFormat format = (SimpleDateFormat) object;

        String text = format.toPattern();


        // When class names are enabled and the runtime class differs from the declared type, the
        // output is {"@type": class name, "val": pattern}.
        if (out.isEnabled(JsonWB.WriteClassName)
                && object.getClass() != fieldType) {
            out.writeChar('{');
            int features = JsonDefaults.features;

            out.writeFieldName("@type", false);
            serializer.write(object.getClass().getName());
            out.writeChar(',');

            out.writeFieldName("val", false);
            out.writeString(text);

            out.writeChar('}');
        } else {
            out.writeString(text);
        }
    }

}
