package unnamed;

import android.os.IBinder;

/**
 * The binders the core service publishes, each under its service name.
 */
public class BinderServices {

    public abstract static class BinderServiceBase {
        /** The published binder; created on first use and then shared. */
        public abstract IBinder getBinder();

        public abstract String getServiceName();
    }
}
