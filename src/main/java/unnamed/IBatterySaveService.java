/*
 * Binder interface through which another process reads and changes battery-save state held in the
 * BatterySaveManager singleton. On the receiving side, Stub.onTransact serves four codes. Codes 1
 * and 2 clear a dialog flag under the dialogState lock, code 3 answers from the subclass's
 * isNightModeEnabled, and code 4 stores a night mode switch in the manager and in preferences.
 * Proxy is the calling side but only issues code 3, so codes 1, 2 and 4 are reached only by raw
 * transactions that carry the same descriptor.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBatterySaveService extends IInterface {
    boolean isNightModeEnabled() throws RemoteException;

    public static abstract class Stub extends Binder implements IBatterySaveService {
        private static final String DESCRIPTOR = "com.talrobex.newbattery.pctrl.batterysave.IBatterySaveService";
        public static final int DEFAULT_IMPL = 0;

        public Stub() {
            // Registering the descriptor lets queryLocalInterface on this binder return the stub
            // itself to callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            String str = DESCRIPTOR;
            boolean b2 = true;
            // Code 1598968902 is answered by writing only the descriptor, without checking any
            // interface token.
            if (i != 1598968902) {
                switch (i) {
                    case 1: {
                        // enforceInterface rejects a parcel whose token does not match DESCRIPTOR,
                        // so every request must begin with writeInterfaceToken.
                        parcel.enforceInterface(str);
                        BatterySaveManager manager = BatterySaveManager.getInstance();
                        BatteryDialogState dialogState = manager.dialogState;
                        if (dialogState != null) {
                            // The flag is changed while holding the dialogState monitor. A null
                            // dialogState skips the change, but the call still reports success.
                            synchronized (dialogState) {
                                manager.dialogState.dialogTemporaryEnabled = false;
                            }
                        }
                        parcel2.writeNoException();
                        return true;
                    }
                    case 2: {
                        parcel.enforceInterface(str);
                        BatterySaveManager manager = BatterySaveManager.getInstance();
                        BatteryDialogState dialogState = manager.dialogState;
                        if (dialogState != null) {
                            synchronized (dialogState) {
                                manager.dialogState.dialogNowEnabled = false;
                            }
                        }
                        parcel2.writeNoException();
                        return true;
                    }
                    case 3:
                        parcel.enforceInterface(str);
                        boolean isNightModeEnabled = isNightModeEnabled();
                        parcel2.writeNoException();
                        parcel2.writeInt(isNightModeEnabled ? 1 : 0);
                        return true;
                    case 4: {
                        parcel.enforceInterface(str);
                        // Any non-zero int counts as enabled; for example, 2 is read as true.
                        if (parcel.readInt() == 0) {
                            b2 = false;
                        }
                        BatterySaveManager manager = BatterySaveManager.getInstance();
                        // nightModeSet is raised on every code 4 call, whichever value arrives,
                        // and the value is also persisted under sp_key_night_mode_switch.
                        manager.nightModeSet = true;
                        manager.nightModeEnabled = b2;
                        PrefsUtil.putBoolean("sp_key_night_mode_switch", b2, null);
                        parcel2.writeNoException();
                        return true;
                    }
                    default:
                        // Codes other than 1 to 4 go to Binder's default handling.
                        return super.onTransact(i, parcel, parcel2, i2);
                }
            } else {
                parcel2.writeString(str);
                return true;
            }
        }

        public static class Proxy implements IBatterySaveService {
            public IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public boolean isNightModeEnabled() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean z = false;
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Code 3 with flags 0 blocks until the reply arrives. readException rethrows
                    // an exception that the remote side wrote into the reply.
                    if (!this.mRemote.transact(3, obtain, obtain2, 0)) {
                        int defaultImpl = Stub.DEFAULT_IMPL;
                    }
                    obtain2.readException();
                    if (obtain2.readInt() != 0) {
                        z = true;
                    }
                    return z;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
