/*
 * Writes an int[] as a bracketed, comma-separated list. A null array becomes "[]" when
 * WriteNullListAsEmpty is enabled and "null" otherwise.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializerFeature;

public class IntArraySerializer implements ObjectSerializer {
    public static IntArraySerializer INSTANCE = new IntArraySerializer();

    @Override
    public final void write(JSONSerializer serializer, Object object, Object arg, Type type) throws IOException {
        int[] numbers;

        SerializeWriter out = serializer.out;

        if (object == null) {
            if (out.isEnabled(SerializerFeature.WriteNullListAsEmpty)){
                out.write("[]");
            } else {
                out.write("null");
            }
            return;
        }

        numbers = (int[]) object;
        out.write('[');

        // A comma goes before every element except the first, so {4, -1} is written as [4,-1] and
        // an empty array as [].
        for (int i = 0; i < numbers.length; ++i) {
            if (i != 0) {
                out.write(',');
            }

            out.writeInt(numbers[i]);
        }

        out.write(']');
    }
}
