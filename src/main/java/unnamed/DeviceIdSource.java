/*
 * IdSource for the device id stored under "device_id" by its provider. Any non-empty string is
 * valid, equality is left to IdUtils, and the chain step calls getDeviceId on the previous
 * provider. Every value is cast to String, so only strings may pass through.
 */
package unnamed;

import android.text.TextUtils;

public class DeviceIdSource implements DeviceIdProvider.IdSource {
    public final DeviceIdProvider provider;

    public DeviceIdSource(DeviceIdProvider provider) {
        this.provider = provider;
    }

    @Override
    public boolean isValid(Object value) {
        return !TextUtils.isEmpty((String)value);
    }

    @Override
    public void save(Object value) {
        String v = (String)value;
        this.provider.store("device_id", v);
    }

    @Override
    public Object fetchFrom(Object current, Object defaultValue, DeviceIdProvider previous) {
        String cur = (String)current;
        String def = (String)defaultValue;
        return previous.getDeviceId(cur, def);
    }

    @Override
    public Object get() {
        return this.provider.load("device_id");
    }

    @Override
    public boolean isSame(Object value, Object defaultValue) {
        return IdUtils.isSame((String)value, (String)defaultValue);
    }
}
