package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Writes int[] as [1,2,3] with no spaces, and an empty array as []. Null becomes [] when
 * WriteNullListAsEmpty is set, and null otherwise.
 */
public class IntArraySerializer implements te {
    public static IntArraySerializer INSTANCE = new IntArraySerializer();

    @Override
    public final void a(je serializer, Object object, Object arg, Type type) throws IOException {
        int[] numbers;

        ye out = serializer.b;

        if (object == null) {
            if (out.d(ze.WriteNullListAsEmpty)){
                out.write("[]");
            } else {
                out.write("null");
            }
            return;
        }

        numbers = (int[]) object;
        out.e('[');

        for (int i = 0; i < numbers.length; ++i) {
            if (i != 0) {
                out.e(',');
            }

            out.g(numbers[i]);
        }

        out.e(']');
    }
}
