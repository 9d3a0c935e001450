/*
 * Writes a byte array as a Base64 JSON string straight into the JsonWriter's char buffer. A null
 * array becomes [] or null depending on WriteNullListAsEmpty, and an empty array becomes "".
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;

public class Base64ArraySerializer implements Serializer {
    public static Base64ArraySerializer INSTANCE = new Base64ArraySerializer();

    @Override
    public final void write(JsonSerializer2 serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        JsonWriter out = serializer.out;

        if (object == null) {
            if (out.isEnabled(SerializerFeature.WriteNullListAsEmpty)) {
                out.write("[]");
            } else {
                out.write("null");
            }
            return;
        }
        byte[] bytes = (byte[]) object;
        int length = bytes.length;
        if (length == 0) {
            out.write("\"\"");
            return;
        }

        // Base64-encode the bytes straight into the writer's buffer as a quoted string
        char[] chars = Base64Utils.CHARS;
        // Counts the bytes in whole 3-byte groups; for length 5 this is 3.
        int evenLength = length / 3 * 3;
        int lastIndex = length - 1;
        // Every started 3-byte group takes 4 chars. For length 5 that is ((5-1)/3+1)*4 = 8 chars,
        // and newCount adds 2 for the quotes.
        int encodedLength = (lastIndex / 3 + 1) << 2;
        int offset = out.count;
        int newCount = encodedLength + offset + 2;
        if (newCount > out.buf.length) {
            out.expandCapacity(newCount);
        }
        // count is moved forward before any chars are written, because the rest is filled by index
        // into buf.
        out.count = newCount;
        int pos = offset;
        out.buf[pos++] = '"';
        for (int i = 0; i < evenLength; ) {
            int bits = (bytes[i++] & 0xff) << 16 | (bytes[i++] & 0xff) << 8 | (bytes[i++] & 0xff);
            char[] buf = out.buf;
            buf[pos++] = chars[(bits >>> 18) & 0x3f];
            buf[pos++] = chars[(bits >>> 12) & 0x3f];
            buf[pos++] = chars[(bits >>> 6) & 0x3f];
            buf[pos++] = chars[bits & 0x3f];
        }
        int left = length - evenLength;
        if (left > 0) {
            // For one leftover byte, shifting it left by 10 yields two chars plus "==". For two,
            // the second byte shifted left by 2 adds a third char plus one "=". bits >> 12 stays
            // within 0..63 because the first byte shifted left by 10 fits in 18 bits.
            int bits = ((bytes[evenLength] & 0xff) << 10) | (left == 2 ? ((bytes[lastIndex] & 0xff) << 2) : 0);
            char[] buf = out.buf;
            buf[newCount - 5] = chars[bits >> 12];
            buf[newCount - 4] = chars[(bits >>> 6) & 0x3f];
            buf[newCount - 3] = left == 2 ? chars[bits & 0x3f] : '=';
            buf[newCount - 2] = '=';
        }
        out.buf[newCount - 1] = '"';
    }
}
