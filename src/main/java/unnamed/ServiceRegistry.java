package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

/**
 * Where the app looks up the binders the core service publishes ("_battery_state",
 * "optimizer_white_data", "_intelligentloader", ...). Null until the core service has come up.
 */
public class ServiceRegistry {
    public static volatile ServiceManager serviceManager;

    public interface ServiceManager {
        /** The binder published under name, or null. */
        IBinder getService(String name) throws RemoteException;
    }
}
