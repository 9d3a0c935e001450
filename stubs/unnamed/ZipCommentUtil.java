// Stand-in for the APK channel-reading library (not served): the trailer a channel packer appends to an APK,
// [content][2-byte little-endian length][MAGIC], read by ApkChannelReader.
package unnamed;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class ZipCommentUtil {
    public static final byte[] MAGIC = "CHNLTAIL".getBytes(StandardCharsets.US_ASCII);

    public static boolean isMagic(byte[] buffer) {
        return Arrays.equals(buffer, MAGIC);
    }

    /** Reads a little-endian short at the file's position. */
    public static short readShort(RandomAccessFile raf) throws IOException {
        int low = raf.readUnsignedByte();
        int high = raf.readUnsignedByte();
        return (short) (low | (high << 8));
    }
}
