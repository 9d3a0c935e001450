/*
 * Buffered output stream that borrows a 65536-byte buffer from a Glide ArrayPool at construction
 * and returns it to the pool on close. Single-byte and array writes collect in the buffer, which
 * is written to the wrapped stream whenever it fills; flush drains the buffer and then flushes the
 * wrapped stream.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.OutputStream;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public final class BufferedOutputStream2 extends OutputStream {
    public byte[] buffer;
    public int count;
    @NonNull
    public final OutputStream out;
    public ArrayPool pool;

    public BufferedOutputStream2(@NonNull OutputStream out, @NonNull ArrayPool pool) {
        this.out = out;
        this.pool = pool;
        this.buffer = pool.get(65536, byte[].class);
    }

    @Override
    public void close() throws IOException {
        // The wrapped stream is closed even if writing the buffered bytes fails. Nulling the
        // buffer afterwards keeps a second close from putting it into the pool twice.
        try {
            this.flush();
        } finally {
            this.out.close();
        }
        byte[] buffer = this.buffer;
        if (buffer != null) {
            this.pool.put(buffer);
            this.buffer = null;
        }
    }

    @Override
    public void flush() throws IOException {
        int count = this.count;
        if (count > 0) {
            this.out.write(this.buffer, 0, count);
            this.count = 0;
        }

        this.out.flush();
    }

    @Override
    public void write(int b) throws IOException {
        byte[] buffer = this.buffer;
        int count = this.count;
        this.count = count + 1;
        buffer[count] = (byte) b;
        count = this.count;
        // When this byte fills the buffer (count reaches 65536), the whole buffer is written out
        // and count resets to 0. Between calls, count therefore stays below the buffer length.
        if (count == buffer.length && count > 0) {
            this.out.write(buffer, 0, count);
            this.count = 0;
        }

    }

    @Override
    public void write(@NonNull byte[] bytes) throws IOException {
        this.write(bytes, 0, bytes.length);
    }

    @Override
    public void write(@NonNull byte[] bytes, int offset, int length) throws IOException {
        int written = 0;

        do {
            int remaining = length - written;
            int start = offset + written;
            int count = this.count;
            // large writes go straight through when nothing is buffered
            if (count == 0 && remaining >= this.buffer.length) {
                this.out.write(bytes, start, remaining);
                return;
            }

            // Otherwise copy as much as fits. A 70000-byte write into an empty buffer bypasses it.
            // With 100 bytes already buffered, the same write copies 65436 bytes, writes out the
            // full buffer, then loops and buffers the remaining 4564.
            int toCopy = Math.min(remaining, this.buffer.length - count);
            System.arraycopy(bytes, start, this.buffer, this.count, toCopy);
            int newCount = this.count + toCopy;
            this.count = newCount;
            written += toCopy;
            byte[] buffer = this.buffer;
            if (newCount == buffer.length && newCount > 0) {
                this.out.write(buffer, 0, newCount);
                this.count = 0;
            }
        } while (written < length);

    }
}
