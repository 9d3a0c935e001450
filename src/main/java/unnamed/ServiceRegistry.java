package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

/**
 * Where the app looks up the binders the core service publishes ("_battery_state",
 * "optimizer_white_data", "_intelligentloader", ...). Until the core service has come up (and
 * after it has gone) the manager is {@link #NONE}, which has no binder for any name.
 */
public class ServiceRegistry {
    public static final ServiceManager NONE = new ServiceManager() {
        @Override
        public IBinder getService(String name) {
            return null;
        }
    };
    public static volatile ServiceManager serviceManager = NONE;

    public interface ServiceManager {
        /** The binder published under name, or null. */
        IBinder getService(String name) throws RemoteException;
    }
}
