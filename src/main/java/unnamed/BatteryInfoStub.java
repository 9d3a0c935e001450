/*
 * Serves battery state through a binder stub by returning the shared BatteryStateCache's
 * BatteryInfo, read under the cache's own lock, or null when none is cached.
 */
package unnamed;

import android.os.RemoteException;

import com.talrobex.newbattery.pctrl.batterystate.BatteryInfo;

public class BatteryInfoStub extends IBatteryInfoService.Stub {
    public static BatteryInfoStub instance;

    @Override
    public BatteryInfo getBatteryInfo() throws RemoteException {
        BatteryStateCache holder = BatteryStateCache.getInstance();
        synchronized (holder) {
            if (holder.batteryInfo != null) {
                return holder.batteryInfo;
            }
            return null;
        }
    }
}
