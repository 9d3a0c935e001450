/*
 * Adapts an Appendable into a java.io.Writer. Array writes pass the caller's chars through the
 * reusable CurrentWrite view without copying, and close and flush do nothing.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;

public final class AppendableWriter extends Writer {
    public final Appendable appendable;
    public final CurrentWrite currentWrite = new CurrentWrite();

    /**
     * CharSequence view over the array of the current write. length is the whole array, and
     * subSequence copies only the requested range.
     */
    public static class CurrentWrite implements CharSequence {
        public char[] chars;

        @Override // java.lang.CharSequence
        public char charAt(int i) {
            return this.chars[i];
        }

        @Override // java.lang.CharSequence
        public int length() {
            return this.chars.length;
        }

        @Override // java.lang.CharSequence
        public CharSequence subSequence(int i, int i2) {
            return new String(this.chars, i, i2 - i);
        }
    }

    @Override
    public void close() {
    }

    @Override
    public void flush() {
    }

    public AppendableWriter(Appendable appendable2) {
        this.appendable = appendable2;
    }

    @Override
    public void write(char[] cArr, int i, int i2) throws IOException {
        this.currentWrite.chars = cArr;
        // Appendable.append takes an end index, not a length, hence i2 + i; writing 3 chars from
        // offset 5 appends the range 5..8.
        this.appendable.append(this.currentWrite, i, i2 + i);
    }

    @Override
    public void write(int i) throws IOException {
        // The int is narrowed to a char, so only its low 16 bits are written.
        this.appendable.append((char) i);
    }
}
