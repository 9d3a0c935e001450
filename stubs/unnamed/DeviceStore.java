// Stand-in for the AppLog SDK (not served): the device side of the SDK's state.
package unnamed;

import android.app.Application;

public class DeviceStore {
    public final Application application;
    public final ConfigStore configStore;

    public DeviceStore(Application application, ConfigStore configStore) {
        this.application = application;
        this.configStore = configStore;
    }
}
