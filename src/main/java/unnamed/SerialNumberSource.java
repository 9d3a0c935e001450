/*
 * IdSource for the serial number stored under "serial_number". A value counts only when it is
 * non-empty and not the literal "unknown". Equality comes from IdUtils, and the chain step calls
 * getSerialNumber on the previous provider.
 */
package unnamed;

import android.text.TextUtils;

public class SerialNumberSource implements DeviceIdProvider.IdSource {
    public final DeviceIdProvider provider;

    public SerialNumberSource(DeviceIdProvider provider) {
        this.provider = provider;
    }

    @Override
    public boolean isValid(Object value) {
        String v = (String)value;
        // Because "unknown" counts as missing, resolve falls back to the stored or default serial
        // and never saves "unknown" as a new value.
        return !TextUtils.isEmpty(v) && !TextUtils.equals(v, "unknown");
    }

    @Override
    public void save(Object value) {
        String v = (String)value;
        this.provider.store("serial_number", v);
    }

    @Override
    public Object fetchFrom(Object current, Object defaultValue, DeviceIdProvider previous) {
        String cur = (String)current;
        String def = (String)defaultValue;
        return previous.getSerialNumber(cur, def);
    }

    @Override
    public Object get() {
        return this.provider.load("serial_number");
    }

    @Override
    public boolean isSame(Object value, Object defaultValue) {
        String c = (String)value;
        String def = (String)defaultValue;
        return IdUtils.isSame(c, def);
    }
}
