/*
 * Binder interface skeleton: the abstract Stub extends Binder, and its nested Proxy2 wraps a
 * remote IBinder and returns it from asBinder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface RemoteService extends IInterface {

    public static abstract class Stub extends Binder implements RemoteService {

        public static final int DEFAULT_VALUE;

        static {
            DEFAULT_VALUE = 0;
        }

        public static class Proxy2 implements RemoteService {

            public IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }

    }
}
