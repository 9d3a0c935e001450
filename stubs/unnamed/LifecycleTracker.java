// Stand-in for the AppLog SDK (not served): follows which screen is in front.
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class LifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /** Class name of the resumed activity, or null while none is. */
    public volatile String currentPage;

    /** launchActivity: the activity already in front when tracking starts, or null. */
    public LifecycleTracker(Activity launchActivity) {
        currentPage = launchActivity == null ? null : launchActivity.getClass().getName();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentPage = activity.getClass().getName();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity.getClass().getName().equals(currentPage)) {
            currentPage = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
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
