package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.talrobex.battery.business.lockscreen.page.BaseLockActivity;
import com.talrobex.function.chargepop.BaseChargePopActivity;

/**
 * Starts and closes the pages the app shows over the lock screen or from the background: the
 * lock-screen page (BaseLockActivity) and the pop-up pages started through startFromBackground.
 */
public class LockerLauncher {
    /** Marks a page started from the background, so finishActivities can find it again. */
    public static final String EXTRA_FROM_BACKGROUND = "locker_from_background";

    public static void handleAction(LockAction action) {
        finishActivities(action);
    }

    /** Finishes the open pages the action names. */
    public static void finishActivities(LockAction action) {
        for (Activity activity : ActivityStack.INSTANCE.getActivities()) {
            boolean lockPage = activity instanceof BaseLockActivity;
            Intent intent = activity.getIntent();
            boolean popup = !lockPage && intent != null && intent.getBooleanExtra(EXTRA_FROM_BACKGROUND, false);
            boolean close;
            switch (action) {
                case CLOSE_PAGE:
                    close = lockPage;
                    break;
                case POPUP_ACTIVITIES:
                    close = popup;
                    break;
                default:
                    close = lockPage || popup;
                    break;
            }
            if (close && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * The intent that opens the page of the action: the charge pop-up for POPUP_ACTIVITIES, the
     * lock-screen page for CLOSE_PAGE and DEFAULT.
     */
    public static Intent buildIntent(Context context, LockAction action) {
        Intent intent = new Intent(context, action == LockAction.POPUP_ACTIVITIES ? BaseChargePopActivity.class : BaseLockActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_FROM_BACKGROUND, true);
        return intent;
    }

    /**
     * Starts a page while the app may be in the background: directly, else through a pending
     * intent (which the system lets through in more cases).
     */
    public static void startFromBackground(Intent intent) {
        Context context = AppUtils2.appContext;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_FROM_BACKGROUND, true);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            try {
                PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE).send();
            } catch (Exception e2) {
                Logger2.log("LockerLauncher", "start from background", e2);
            }
        }
    }
}
