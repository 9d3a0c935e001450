/*
 * Abstract byte store that grows on demand: the first call to ensureCapacity allocates 8192 bytes,
 * and later calls double the array while keeping the old bytes.
 */
package unnamed;

public abstract class ExpandableByteBuffer {
    public byte[] buffer;
    public int position;
    public int count;
    public int mark;
    public boolean ended;


    public ExpandableByteBuffer(int initialCapacity, int maxSize, int width, int height) {
        if (width > 0 && height > 0) {
            int i = width / maxSize;

        }
    }

    /**
     * Grows only when position + required exceeds the length, and by one doubling per call.
     * Example: length 8192, position 8000, required 500 gives 16384. The first allocation resets
     * position and count to 0.
     */
    public void ensureCapacity(int required) {
        byte[] bArr = this.buffer;
        if (bArr == null || bArr.length < this.position + required) {
            if (bArr == null) {
                this.buffer = new byte[8192];
                this.position = 0;
                this.count = 0;
                return;
            }
            byte[] bArr2 = new byte[bArr.length * 2];
            System.arraycopy(bArr, 0, bArr2, 0, bArr.length);
            this.buffer = bArr2;
        }
    }

}
