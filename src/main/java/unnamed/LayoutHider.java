/*
 * Runnable that sets the held background layout to GONE when run, so the layout is no longer drawn
 * and takes no space in its parent.
 */
package unnamed;

import android.view.View;

import com.talrobex.battery.business.clean.cooling.view.LauncherMonitorBackgroundRelativeLayout;

public class LayoutHider implements Runnable {
    public final LauncherMonitorBackgroundRelativeLayout layout;

    @Override
    public void run() {
        layout.setVisibility(View.GONE);
    }

    public LayoutHider(LauncherMonitorBackgroundRelativeLayout layout) {
        this.layout = layout;
    }
}
