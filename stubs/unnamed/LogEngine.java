// Stand-in for the AppLog SDK (not served): holds the stores its workers use; sends nothing.
package unnamed;

import android.app.Application;

public class LogEngine {
    public final Application application;
    public final ConfigStore configStore;
    public final DeviceStore deviceStore;

    public LogEngine(Application application, ConfigStore configStore, DeviceStore deviceStore) {
        this.application = application;
        this.configStore = configStore;
        this.deviceStore = deviceStore;
    }
}
