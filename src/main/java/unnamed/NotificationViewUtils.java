package unnamed;

import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;

/**
 * Fits a custom notification layout to the system's notification background.
 */
public class NotificationViewUtils {

    /** From Android 7 the system draws the background itself, so the root stays transparent. */
    public static void adaptRootView(RemoteViews views, int rootId) {
        views.setInt(rootId, "setBackgroundColor",
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Color.TRANSPARENT : Color.WHITE);
    }
}
