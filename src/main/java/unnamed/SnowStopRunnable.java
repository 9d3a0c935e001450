package unnamed;

import android.view.View;

import com.power.leidiandianchiyouhua.R;
import com.talrobex.battery.business.clean.cooling.view.LauncherMonitorBackgroundRelativeLayout;

/**
 * Ends the snowfall: the flakes still on the layout are taken off.
 */
public class SnowStopRunnable implements Runnable {
    public final LauncherMonitorBackgroundRelativeLayout layout;

    public SnowStopRunnable(LauncherMonitorBackgroundRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        for (int i = layout.getChildCount() - 1; i >= 0; i--) {
            View child = layout.getChildAt(i);
            if (Boolean.TRUE.equals(child.getTag(R.id.snow))) {
                child.animate().cancel();
                layout.removeView(child);
            }
        }
    }
}
