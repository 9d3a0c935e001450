package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Reader of the cloud answer's wire format (the counterpart of ProtoWriter).
 */
public class ProtoReader {
    public final byte[] data;
    public int position;
    public int limit;

    public ProtoReader(byte[] data, int offset, int length) {
        this.data = data;
        this.position = offset;
        this.limit = offset + length;
    }

    /** Reading stops length bytes from here; returns the previous limit. */
    public int pushLimit(int length) throws ProtoParseException {
        if (length < 0) {
            throw ProtoParseException.negativeSize();
        }
        int newLimit = position + length;
        if (newLimit > data.length) {
            throw ProtoParseException.truncatedInput();
        }
        int old = limit;
        limit = newLimit;
        return old;
    }

    public boolean isAtEnd() {
        return position >= limit;
    }

    /** 0 at the end of the input. */
    public int readTag() throws ProtoParseException {
        return isAtEnd() ? 0 : (int) readVarint();
    }

    public long readVarint() throws ProtoParseException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (position >= limit) {
                throw ProtoParseException.truncatedInput();
            }
            byte b = data[position++];
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw ProtoParseException.invalidMember();
    }

    public byte[] readBytes() throws ProtoParseException {
        int length = (int) readVarint();
        if (length < 0) {
            throw ProtoParseException.negativeSize();
        }
        if (position + length > limit) {
            throw ProtoParseException.truncatedInput();
        }
        byte[] bytes = new byte[length];
        System.arraycopy(data, position, bytes, 0, length);
        position += length;
        return bytes;
    }

    public String readString() throws ProtoParseException {
        return new String(readBytes(), StandardCharsets.UTF_8);
    }

    public void skipField(int tag) throws ProtoParseException {
        switch (tag & 7) {
            case 0:
                readVarint();
                break;
            case 2:
                readBytes();
                break;
            case 1:
                position += 8;
                break;
            case 5:
                position += 4;
                break;
            default:
                throw ProtoParseException.invalidMember();
        }
    }

    public void close() {
        position = limit;
    }
}
