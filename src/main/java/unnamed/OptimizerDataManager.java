/*
 * Reaches an optimizer service through the binder service registry, and provides a stub that
 * stores the intelligent-sleep switch. getDataFetcher looks the service up by name and returns
 * either the in-process object or a proxy that forwards calls through the binder. The stub writes
 * the switch both to IntelligentSleepManager and to preferences, and reads it back only from the
 * manager.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public class OptimizerDataManager {

    /**
     * Looks up the optimizer service and returns its local implementation or a proxy to it.
     *
     * @return the fetcher, or null when the service is unavailable
     */
    public static OptimizerDataFetcher getDataFetcher() {
        OptimizerDataFetcher opNew = null;
        IBinder binder;
        try {
            // A missing service and a RemoteException during lookup both produce null.
            binder = ServiceRegistry.serviceManager.getService("optimizer_white_data");
            if (binder == null) {
                return opNew;
            }
        } catch (RemoteException e) {
            return opNew;
        }
        // When the service lives in this process, the object itself is returned. Otherwise calls
        // go through a Proxy over the binder.
        IInterface localInterface = binder.queryLocalInterface("com.talrobex.newbattery.antivirus.autostart.OptimizerDataFetcher");
        opNew = localInterface instanceof OptimizerDataFetcher
                ? (OptimizerDataFetcher) localInterface
                : new OptimizerDataFetcher.Stub.Proxy(binder);
        return opNew;
    }

    public static class SleepSwitchStub extends OptimizerDataFetcher.Stub {
        /**
         * Only getWhiteList takes this lock, and it returns null while holding it.
         */
        public Object lock = new Object();

        /**
         * The context argument is not kept.
         */
        public SleepSwitchStub(Context context) {

        }


        @Override
        public void setIntelligentSleep(boolean e) throws RemoteException {
            IntelligentSleepManager.getInstance().intelligentSleepEnabled = e;
            PrefsUtil.putBoolean("preference_intelligentsleep_switch", e, null);
        }

        @Override
        public List getWhiteList(String callback) throws RemoteException {
            synchronized (lock) {
                return null;
            }
        }

        @Override
        public boolean isIntelligentSleep() throws RemoteException {
            return IntelligentSleepManager.getInstance().intelligentSleepEnabled;
        }

    }

    public static OptimizerDataFetcher.Stub sharedStub;
}
