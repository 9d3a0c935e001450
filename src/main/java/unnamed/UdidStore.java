/*
 * Id source for the udid key. get and save delegate to the provider's load and store under "udid",
 * and validation and comparison go to IdUtils. fetchFrom asks the given provider to resolve an id
 * from udid and oaid, passing a new UdidStore bound to that provider.
 */
package unnamed;

public class UdidStore implements DeviceIdProvider.IdSource<String> {

    public final DeviceIdProvider storage;

    public UdidStore(DeviceIdProvider storage) {

        this.storage = storage;
    }

    @Override
    public String get() {

        return storage.load("udid");
    }

    @Override
    public void save(String value) {

        storage.store("udid", value);
    }

    @Override
    public boolean isValid(String value) {

        return IdUtils.isValidId(value);
    }

    @Override
    public String fetchFrom(String udid, String oaid, DeviceIdProvider device) {
        // The new store wraps the provider passed in, not this instance's storage field.
        return device.resolve(udid, oaid, new UdidStore(device));
    }

    @Override
    public boolean isSame(String first, String second) {

        return IdUtils.isSame(first, second);
    }
}
