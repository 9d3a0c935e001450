// Stand-in for the APK channel-reading library (not served): finds an APK's v2 signing block (just before the
// ZIP central directory) and splits it into its ID-value pairs. Buffers are heap buffers in little-endian order.
package unnamed;

import android.util.Pair;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.LinkedHashMap;
import java.util.Map;

public class ApkSigningBlockUtil {
    public static final int EOCD_SIG = 0x06054b50;
    public static final int EOCD_MIN_SIZE = 22;
    public static final long MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    public static final long MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    /** The whole signing block (leading size to magic) and its offset in the file. */
    public static Pair<ByteBuffer, Long> findApkSigningBlock(FileChannel channel)
            throws IOException, SigningBlockNotFoundException {
        long cdOffset = findCentralDirectoryOffset(channel);
        if (cdOffset < 32) {
            throw new SigningBlockNotFoundException("no room for a signing block before the central directory");
        }
        ByteBuffer footer = read(channel, cdOffset - 24, 24);
        long footerSize = footer.getLong(0);
        if (footer.getLong(8) != MAGIC_LO || footer.getLong(16) != MAGIC_HI) {
            throw new SigningBlockNotFoundException("no signing block magic before the central directory");
        }
        if (footerSize < 24 || footerSize > Integer.MAX_VALUE - 8) {
            throw new SigningBlockNotFoundException("bad signing block size " + footerSize);
        }
        int total = (int) (footerSize + 8);
        long blockOffset = cdOffset - total;
        if (blockOffset < 0) {
            throw new SigningBlockNotFoundException("signing block runs past the start of the file");
        }
        ByteBuffer block = read(channel, blockOffset, total);
        if (block.getLong(0) != footerSize) {
            throw new SigningBlockNotFoundException("signing block sizes differ");
        }
        return Pair.create(block, blockOffset);
    }

    /** The ID-value pairs of a signing block; each value is a slice of the block. */
    public static Map<Integer, ByteBuffer> findIdValues(ByteBuffer block) throws SigningBlockNotFoundException {
        Map<Integer, ByteBuffer> values = new LinkedHashMap<>();
        ByteBuffer pairs = block.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        pairs.position(8);
        int end = block.capacity() - 24;
        while (pairs.position() < end) {
            if (end - pairs.position() < 12) {
                throw new SigningBlockNotFoundException("truncated ID-value pair");
            }
            long length = pairs.getLong();
            if (length < 4 || length > end - pairs.position()) {
                throw new SigningBlockNotFoundException("bad ID-value pair length " + length);
            }
            int id = pairs.getInt();
            int valueLength = (int) length - 4;
            ByteBuffer value = pairs.slice();
            value.limit(valueLength);
            values.put(id, value.order(ByteOrder.LITTLE_ENDIAN));
            pairs.position(pairs.position() + valueLength);
        }
        return values;
    }

    public static long findCentralDirectoryOffset(FileChannel channel) throws IOException, SigningBlockNotFoundException {
        long size = channel.size();
        if (size < EOCD_MIN_SIZE) {
            throw new SigningBlockNotFoundException("not a zip file");
        }
        int tail = (int) Math.min(size, EOCD_MIN_SIZE + 0xFFFF);
        ByteBuffer buffer = read(channel, size - tail, tail);
        for (int i = tail - EOCD_MIN_SIZE; i >= 0; i--) {
            if (buffer.getInt(i) == EOCD_SIG && (buffer.getShort(i + 20) & 0xFFFF) == tail - EOCD_MIN_SIZE - i) {
                return buffer.getInt(i + 16) & 0xFFFFFFFFL;
            }
        }
        throw new SigningBlockNotFoundException("no end of central directory record");
    }

    public static ByteBuffer read(FileChannel channel, long offset, int length) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(length).order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.hasRemaining()) {
            if (channel.read(buffer, offset + buffer.position()) < 0) {
                throw new IOException("unexpected end of file");
            }
        }
        buffer.flip();
        return buffer;
    }
}
