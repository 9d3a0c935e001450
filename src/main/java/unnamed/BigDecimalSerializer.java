/*
 * Writes BigDecimal values into fastjson output as bare number text. A null value is written as 0
 * or as null, depending on the WriteNullNumberAsZero feature.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializerFeature;

public class BigDecimalSerializer implements ObjectSerializer {
    public static final BigDecimalSerializer instance = new BigDecimalSerializer();

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        SerializeWriter writer = serializer.out;
        if (object == null) {
            if (writer.isEnabled(SerializerFeature.WriteNullNumberAsZero)) {
                writer.write('0');
            } else {
                writer.write("null");
            }
            return;
        } else {
            BigDecimal value = (BigDecimal) object;
            // toString, not toPlainString, is used, so a value with negative scale such as 1E+3 is
            // written in exponent form.
            writer.write(value.toString());
            // With WriteClassName on and a field not declared as BigDecimal, a value of scale 0
            // gets a trailing dot: 5 is written as 5. while 5.0, with scale 1, stays 5.0.
            if (writer.isEnabled(SerializerFeature.WriteClassName) && fieldType != BigDecimal.class && value.scale() == 0) {
                writer.write('.');
            }
            return;
        }
    }
}
