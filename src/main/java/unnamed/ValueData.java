package unnamed;

public class ValueData {
    public String value = null;
    public int code;
    public long expiredAt;

    /**
     * 86400000 ms is 24 hours from construction.
     */
    public ValueData(String value, int code) {
        this.value = value;
        this.code = code;
        // expiredAt is absolute wall-clock time, so a device clock change shifts it.
        this.expiredAt = System.currentTimeMillis() + 86400000;
    }

    public String toString() {
        StringBuilder startBuilder = new StringBuilder("ValueData{value='");
        StringUtils2.appendQuoted(startBuilder, this.value, '\'', ", code=");
        startBuilder.append(this.code);
        startBuilder.append(", expired=");
        startBuilder.append(this.expiredAt);
        startBuilder.append('}');
        return startBuilder.toString();
    }

}
