/*
 * Defines a Binder interface through which a client fetches lists of package names, sleep beans
 * and an initialized flag from a service. Stub is the receiving side: onTransact checks each
 * call's interface token, reads a list or flag from IntelligentSleepService (casting this to it),
 * and writes that value after a no-exception marker. Proxy2 is the calling side: it writes the
 * same token, sends a fixed code through the remote binder, then reads back the exception marker
 * and the list. A proxy method's result is whatever the stub writes for that code, so both sides
 * must agree on codes and descriptor.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.talrobex.newbattery.antivirus.autostart.IntelligentSleepBean;

import java.util.ArrayList;
import java.util.List;

public interface IntelligentSleepData extends IInterface {

    /**
     * Proxy2 sends code 3, which the stub answers with IntelligentSleepService.systemWhiteList.
     */
    List<String> getDisabledPackages() throws RemoteException;

    /**
     * Proxy2 sends code 6, which the stub answers with
     * IntelligentSleepService.getProtectedPackages().
     */
    List<String> getProtectedPackages() throws RemoteException;

    /**
     * Proxy2 sends code 5, which the stub answers with IntelligentSleepService.blackList.
     */
    List<String> getWhitelistPackages() throws RemoteException;

    /**
     * Proxy2 sends code 4, which the stub answers with
     * IntelligentSleepService.systemWhiteVagueList.
     */
    List<String> getSleepPackages() throws RemoteException;

    /**
     * Proxy2 sends code 2, which the stub answers with
     * IntelligentSleepService.getAutoStartPackages().
     */
    List<String> getAutoStartPackages() throws RemoteException;

    /**
     * Proxy2 sends code 1 and rebuilds each element with IntelligentSleepBean.CREATOR.
     */
    List<IntelligentSleepBean> getSleepBeans() throws RemoteException;

    abstract class Stub extends Binder implements IntelligentSleepData {
        public static final int FALLBACK_CODE = 0;

        public Stub() {
            // Attaching the descriptor lets queryLocalInterface on this binder return this object
            // to callers in the same process, so they skip parceling.
            attachInterface(this, "com.talrobex.newbattery.antivirus.autostart.IIntelligentSleepData");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes 1 to 8 are handled here; any other code goes to Binder's default handling.
            switch (code) {
                // This built-in code lets a caller read the descriptor without a token check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.talrobex.newbattery.antivirus.autostart.IIntelligentSleepData");
                    return true;
                }
                case 1: {
                    // Every handler first calls enforceInterface, which throws SecurityException
                    // when the caller's token differs from the descriptor.
                    data.enforceInterface("com.talrobex.newbattery.antivirus.autostart.IIntelligentSleepData");
                    List<IntelligentSleepBean> result = new ArrayList<>();
                    reply.writeNoException();
                    reply.writeTypedList(result);
                    return true;
                }
                case 2: {// 获取全部自启动的应用
                    data.enforceInterface("com.talrobex.newbattery.antivirus.autostart.IIntelligentSleepData");
                    // The cast means only IntelligentSleepService may extend Stub; any other
                    // subclass throws ClassCastException here.
                    List<String> list = ((IntelligentSleepService) this).getAutoStartPackages();
                    reply.writeNoException();
                    reply.writeStringList(list);
                    return true;
                }
                case 3: {
                    data.enforceInterface("com.talrobex.newbattery.antivirus.autostart.IIntelligentSleepData");
                    // The field is written as it stands at call time; writeStringList writes -1
                    // for a null list, and the proxy reads that back as null.
                    List<String> result = ((IntelligentSleepService) this).systemWhiteList;
                    reply.writeNoException();
                    reply.writeStringList(result);
                    return true;
                }
                case 4: {
                    data.enforceInterface("com.talrobex.newbattery.antivirus.autostart.IIntelligentSleepData");
                    List<String> result = ((IntelligentSleepService) this).systemWhiteVagueList;
                    reply.writeNoException();
                    reply.writeStringList(result);
                    return true;
                }
                case 5: {
                    data.enforceInterface("com.talrobex.newbattery.antivirus.autostart.IIntelligentSleepData");
                    List<String> result = ((IntelligentSleepService) this).blackList;
                    reply.writeNoException();
                    reply.writeStringList(result);
                    return true;
                }
                case 6: {
                    data.enforceInterface("com.talrobex.newbattery.antivirus.autostart.IIntelligentSleepData");
                    List<String> result = ((IntelligentSleepService) this).getProtectedPackages();
                    reply.writeNoException();
                    reply.writeStringList(result);
                    return true;
                }
                case 7: {
                    data.enforceInterface("com.talrobex.newbattery.antivirus.autostart.IIntelligentSleepData");
                    // The flag is static, so every service instance in this process shares it; it
                    // travels as 1 for true and 0 for false.
                    boolean result = IntelligentSleepService.initialized;
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 8: {
                    data.enforceInterface("com.talrobex.newbattery.antivirus.autostart.IIntelligentSleepData");
                    // Any nonzero int from the caller sets the flag true and 0 clears it; the
                    // reply carries only the no-exception marker.
                    IntelligentSleepService.initialized = data.readInt() != 0;
                    reply.writeNoException();
                    return true;
                }
            }
            // Binder's default returns false for codes it does not handle itself.
            return super.onTransact(code, data, reply, flags);
        }


        /**
         * Client-side wrapper around a remote IBinder; each call passes flags 0, so it is
         * synchronous and blocks until the stub replies.
         */
        public static class Proxy2 implements IntelligentSleepData {
            /**
             * Every transaction goes through this binder, and asBinder hands it back.
             */
            public IBinder remote;

            public Proxy2(IBinder obj) {
                remote = obj;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public List<String> getDisabledPackages() throws RemoteException {
                // Both parcels come from a pool and are recycled in finally, even when
                // readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must match the stub's descriptor, or enforceInterface rejects the
                    // call on the other side.
                    data.writeInterfaceToken("com.talrobex.newbattery.antivirus.autostart.IIntelligentSleepData");
                    boolean success = remote.transact(3, data, reply, 0);
                    if (!success) {
                        // A failed transaction is not reported; the reply is read anyway.
                        int fallbackCode = FALLBACK_CODE;
                    }
                    // Rethrows any exception the stub wrote in place of the no-exception marker;
                    // the list is read only after that.
                    reply.readException();
                    return reply.createStringArrayList();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<String> getProtectedPackages() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.talrobex.newbattery.antivirus.autostart.IIntelligentSleepData");
                    // Same sequence as getDisabledPackages, with code 6.
                    boolean success = remote.transact(6, data, reply, 0);
                    if (!success) {
                        // A failed transaction is not reported; the reply is read anyway.
                        int fallbackCode = FALLBACK_CODE;
                    }
                    reply.readException();
                    return reply.createStringArrayList();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<String> getWhitelistPackages() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.talrobex.newbattery.antivirus.autostart.IIntelligentSleepData");
                    // Same sequence, with code 5.
                    boolean success = remote.transact(5, data, reply, 0);
                    if (!success) {
                        // A failed transaction is not reported; the reply is read anyway.
                        int fallbackCode = FALLBACK_CODE;
                    }
                    reply.readException();
                    return reply.createStringArrayList();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<String> getSleepPackages() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.talrobex.newbattery.antivirus.autostart.IIntelligentSleepData");
                    // Same sequence, with code 4.
                    boolean success = remote.transact(4, data, reply, 0);
                    if (!success) {
                        // A failed transaction is not reported; the reply is read anyway.
                        int fallbackCode = FALLBACK_CODE;
                    }
                    reply.readException();
                    return reply.createStringArrayList();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<String> getAutoStartPackages() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.talrobex.newbattery.antivirus.autostart.IIntelligentSleepData");
                    // Same sequence, with code 2.
                    boolean success = remote.transact(2, data, reply, 0);
                    if (!success) {
                        // A failed transaction is not reported; the reply is read anyway.
                        int fallbackCode = FALLBACK_CODE;
                    }
                    reply.readException();
                    return reply.createStringArrayList();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<IntelligentSleepBean> getSleepBeans() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.talrobex.newbattery.antivirus.autostart.IIntelligentSleepData");
                    boolean success = remote.transact(1, data, reply, 0);
                    if (!success) {
                        // A failed transaction is not reported; the reply is read anyway.
                        int fallbackCode = FALLBACK_CODE;
                    }
                    reply.readException();
                    // createTypedArrayList gives a new list, and a null element written by the
                    // stub comes back as null.
                    return reply.createTypedArrayList(IntelligentSleepBean.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
