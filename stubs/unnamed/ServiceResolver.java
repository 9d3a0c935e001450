// Stand-in for the OAID helper library (not served): binds a vendor's id service, reads one value through a Resolver, unbinds.
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ServiceResolver<S, R> {
    public interface Resolver<S, R> {
        S asInterface(IBinder binder);

        R call(S service) throws Exception;
    }

    private final Context context;
    private final Intent intent;
    private final Resolver<S, R> resolver;

    public ServiceResolver(Context context, Intent intent, Resolver<S, R> resolver) {
        this.context = context;
        this.intent = intent;
        this.resolver = resolver;
    }

    /**
     * The value, or null when the service can't be bound, doesn't connect within 3 s, or fails.
     * Connections arrive on the main thread, so from the main thread this gives null at once.
     */
    public R query() {
        if (context == null || intent == null || Looper.myLooper() == Looper.getMainLooper()) {
            return null;
        }
        final CountDownLatch connected = new CountDownLatch(1);
        final IBinder[] binder = new IBinder[1];
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                binder[0] = service;
                connected.countDown();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        boolean bound = false;
        try {
            bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            if (!bound || !connected.await(3, TimeUnit.SECONDS) || binder[0] == null) {
                return null;
            }
            return resolver.call(resolver.asInterface(binder[0]));
        } catch (Exception e) {
            return null;
        } finally {
            if (bound) {
                try {
                    context.unbindService(connection);
                } catch (RuntimeException ignored) {
                }
            }
        }
    }
}
