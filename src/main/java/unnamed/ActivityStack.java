package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Tracks the created, not yet destroyed activities of the process, most recent first.
 */
public final class ActivityStack implements Application.ActivityLifecycleCallbacks {

    public static final ActivityStack INSTANCE = new ActivityStack();

    /** Set while the screen is locked by the app's own lock page; pop-ups wait then. */
    public volatile boolean locked;

    private final LinkedList<Activity> activities = new LinkedList<>();

    private ActivityStack() {
    }

    /** A snapshot, top (most recently created) activity first. */
    public List<Activity> getActivities() {
        synchronized (activities) {
            return new ArrayList<>(activities);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (activities) {
            activities.remove(activity);
            activities.addFirst(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // a resumed activity is on top again
        synchronized (activities) {
            if (activities.remove(activity)) {
                activities.addFirst(activity);
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (activities) {
            activities.remove(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    /** Finishes every tracked activity, top first (used when the app quits from a task). */
    public void finishAllActivities() {
        for (Activity activity : getActivities()) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
