package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes activity lifecycle events to the LX dialogs that are showing (weakly held), so a
 * download dialog closes when its activity pauses. Registers itself with the application.
 */
public class DialogTracker implements Application.ActivityLifecycleCallbacks {

    public static class Holder {
        public static final DialogTracker INSTANCE = new DialogTracker();
    }

    public final List<WeakReference<ActivityLifecycleListener>> listeners = new CopyOnWriteArrayList<>();

    private DialogTracker() {
        if (AppUtils2.application != null) {
            AppUtils2.application.registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        for (WeakReference<ActivityLifecycleListener> ref : listeners) {
            ActivityLifecycleListener listener = ref.get();
            if (listener != null) {
                listener.onActivityCreated(activity, savedInstanceState);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        for (WeakReference<ActivityLifecycleListener> ref : listeners) {
            ActivityLifecycleListener listener = ref.get();
            if (listener != null) {
                listener.onActivityStarted(activity);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (WeakReference<ActivityLifecycleListener> ref : listeners) {
            ActivityLifecycleListener listener = ref.get();
            if (listener != null) {
                listener.onActivityResumed(activity);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (WeakReference<ActivityLifecycleListener> ref : listeners) {
            ActivityLifecycleListener listener = ref.get();
            if (listener == null) {
                listeners.remove(ref);
            } else {
                listener.onActivityPaused(activity);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
