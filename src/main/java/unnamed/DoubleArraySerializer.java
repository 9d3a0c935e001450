/*
 * fastjson serializer that writes a double[] as a JSON array, writing NaN elements as null and
 * other values through Double.toString.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializerFeature;

public class DoubleArraySerializer implements ObjectSerializer {

    public final static DoubleArraySerializer INSTANCE = new DoubleArraySerializer();

    @Override
    public final void write(JSONSerializer serializer, Object object, Object fieldNamem, Type fieldType) throws IOException {
        SerializeWriter out = serializer.out;

        // A null array becomes [] only when WriteNullListAsEmpty is enabled; otherwise it is
        // written as null.
        if (object == null) {
            if (out.isEnabled(SerializerFeature.WriteNullListAsEmpty)) {
                out.write("[]");
            } else {
                out.write("null");
            }
            return;
        }

        double[] array = (double[]) object;
        // end is the index of the last element, so an empty array (end == -1) returns [] before
        // the loop runs.
        int end = array.length - 1;
        if (end == -1) {
            out.write("[]");
            return;
        }

        out.write('[');

        // Every element except the last is written with a trailing comma, and the last one closes
        // the array. For example, {1.5, NaN} gives [1.5,null].
        for (int i = 0; i < end; ++i) {
            double item = array[i];
            if (Double.isNaN(item)) {
                out.write("null");
            } else {
                out.write(Double.toString(item));
            }

            out.write(',');
        }
        double item = array[end];
        if (Double.isNaN(item)) {
            out.write("null");
        } else {
            out.write(Double.toString(item));
        }
        out.write(']');
    }
}
