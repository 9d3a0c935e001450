/*
 * Wraps a byte array so that equality and hashing follow its contents.
 */
package unnamed;

public class ByteArrayHolder {

	public byte[] bytes = null;
    /**
     * Default holders point at this one-element array, and size() tests for it by reference. So a
     * default holder reports 0, while a holder of a separate {0} array reports 1.
     */
    public static final byte[] EMPTY_BYTES = {0};

    public ByteArrayHolder(){
		bytes = EMPTY_BYTES;
	}

	public int size() {
		if(bytes ==EMPTY_BYTES)
				return 0;
		if(bytes==null)
				return 0;
		return bytes.length;
	}

	public ByteArrayHolder(byte[] data){
		this.bytes = data;
	}

	@Override
	public boolean equals(Object o){
		if(o==null)
			return false;
		if( o instanceof  ByteArrayHolder){
			ByteArrayHolder t = (ByteArrayHolder)o;
			if(t.bytes == this.bytes){
				return true;
			}
			if(t.bytes==null||this.bytes == null)
				return false;
			if(t.bytes.length != bytes.length) {
				return false;
			}
			for( int  i=0; i < bytes.length; i++){
				if(bytes[i] != t.bytes[i]){
					return false;
				}
			}
			return true;
		}
		return false;
	}
	
	@Override
	public int hashCode(){
		if(bytes ==null)
			return Integer.MAX_VALUE;
		int code = 0;
		for(int i=0;i< bytes.length;i++){
			// Adds the signed bytes, so {1, 2} and {2, 1} both hash to 3, and null gives
			// Integer.MAX_VALUE.
			code = code + bytes[i];
		}
		return code;
	}
}
