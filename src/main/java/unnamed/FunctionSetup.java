package unnamed;

import android.app.Activity;

/**
 * How the function module answers the update module.
 */
public class FunctionSetup {

    /** A forced update that the user backs out of closes the app. */
    public static class UpdateListenerImpl implements UpdateListeners.BackPressedCallback {
        @Override
        public void onBackPressed() {
            Logger2.info("UpdateManager", "forced update refused, leaving the app");
            for (Activity activity : ActivityStack.INSTANCE.getActivities()) {
                activity.finish();
            }
        }
    }
}
