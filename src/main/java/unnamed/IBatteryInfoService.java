package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.talrobex.newbattery.pctrl.batterystate.BatteryInfo;

/**
 * Binder interface of the battery-state service ("_battery_state"): the core service's last battery
 * reading, null before the first one.
 */
public interface IBatteryInfoService extends IInterface {
    String DESCRIPTOR = "com.talrobex.newbattery.pctrl.batterystate.IBatteryState";
    int TRANSACTION_getBatteryInfo = IBinder.FIRST_CALL_TRANSACTION;

    BatteryInfo getBatteryInfo() throws RemoteException;

    abstract class Stub extends Binder implements IBatteryInfoService {

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code == TRANSACTION_getBatteryInfo) {
                data.enforceInterface(DESCRIPTOR);
                BatteryInfo info = getBatteryInfo();
                reply.writeNoException();
                if (info == null) {
                    reply.writeInt(0);
                } else {
                    reply.writeInt(1);
                    info.writeToParcel(reply, 0);
                }
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements IBatteryInfoService {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public BatteryInfo getBatteryInfo() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getBatteryInfo, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? BatteryInfo.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
