/*
 * fastjson serializer that writes a Double as a compact JSON number, mapping null, NaN and
 * infinities to JSON null.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializerFeature;

public class DoubleSerializer implements ObjectSerializer {
    public static final DoubleSerializer INSTANCE = new DoubleSerializer();

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        SerializeWriter out = serializer.out;
        if (object == null) {
            // A null value is written as 0 instead of null when WriteNullNumberAsZero is enabled
            // on the writer.
            if (serializer.out.isEnabled(SerializerFeature.WriteNullNumberAsZero)) {
                out.write('0');
            } else {
                out.write("null");
            }
        } else {
            double doubleValue = ((Double)object).doubleValue();
            if (!Double.isNaN(doubleValue) && !Double.isInfinite(doubleValue)) {
                String doubleText = Double.toString(doubleValue);
                // Whole numbers lose the trailing .0, so 3.0 is written as 3 while 2.5 stays 2.5.
                // Exponent forms such as 1.0E10 do not end in .0 and are kept as they are.
                if (doubleText.endsWith(".0")) {
                    doubleText = doubleText.substring(0, doubleText.length() - 2);
                }

                out.write(doubleText);
                // With WriteClassName enabled, a D suffix follows the number, for example 3D.
                if (serializer.out.isEnabled(SerializerFeature.WriteClassName)) {
                    out.write('D');
                }
            } else {
                out.write("null");
            }
        }

    }
}
