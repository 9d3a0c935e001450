package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writer of the cloud query's wire format (protocol-buffer style: varint tags, varints and
 * length-prefixed bytes), buffered in the given array.
 */
public class ProtoWriter {
    public OutputStream output;
    public final byte[] buffer;
    public int position;

    public ProtoWriter(OutputStream output, byte[] buffer) {
        this.output = output;
        this.buffer = buffer;
    }

    public void writeRawByte(int value) throws IOException {
        if (position == buffer.length) {
            flush();
        }
        buffer[position++] = (byte) value;
    }

    public void writeRawBytes(byte[] bytes) throws IOException {
        for (byte b : bytes) {
            writeRawByte(b);
        }
    }

    public void writeVarint(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            writeRawByte((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        writeRawByte((int) value);
    }

    public void writeTag(int field, int wireType) throws IOException {
        writeVarint((field << 3) | wireType);
    }

    public void writeInt32(int field, int value) throws IOException {
        writeTag(field, 0);
        writeVarint(value);
    }

    public void writeBytes(int field, byte[] value) throws IOException {
        if (value == null) {
            return;
        }
        writeTag(field, 2);
        writeVarint(value.length);
        writeRawBytes(value);
    }

    public void writeString(int field, String value) throws IOException {
        if (value != null) {
            writeBytes(field, value.getBytes(StandardCharsets.UTF_8));
        }
    }

    public void flush() throws IOException {
        if (output != null && position > 0) {
            output.write(buffer, 0, position);
        }
        position = 0;
    }

    public void close() {
        try {
            flush();
            if (output != null) {
                output.close();
            }
        } catch (IOException ignored) {
        }
        output = null;
    }
}
