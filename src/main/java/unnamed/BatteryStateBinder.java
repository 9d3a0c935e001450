/*
 * Registers the battery-state service under the name "_battery_state". Every call hands back the
 * same BatteryInfoStub, held in that class's static field.
 */
package unnamed;

import android.os.IBinder;

public class BatteryStateBinder extends BinderServices.BinderServiceBase {
    @Override
    public IBinder getBinder() {
        // lazily creates the shared stub, checked again under the class lock
        BatteryInfoStub instance;
        synchronized (BatteryInfoStub.class) {
            instance = BatteryInfoStub.instance;
        }
        if (instance == null) {
            // Reads the field again under the lock, because another thread may have created the
            // stub after the first check. Without this second check two stubs could be made.
            synchronized (BatteryInfoStub.class) {
                instance = BatteryInfoStub.instance;
                if (instance == null) {
                    instance = new BatteryInfoStub();
                    BatteryInfoStub.instance = instance;
                }
            }
        }
        return instance;
    }

    @Override
    public String getServiceName() {
        return "_battery_state";
    }
}
