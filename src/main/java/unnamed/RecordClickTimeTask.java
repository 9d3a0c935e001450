/*
 * Runnable that appends the current elapsedRealtime to the launch manager's click-time deque,
 * first removing the oldest entry when 100 are already held.
 */
package unnamed;

import android.os.SystemClock;

import com.talrobex.ad.launchapp.LaunchAppManager;

public class RecordClickTimeTask implements Runnable {

    public final LaunchAppManager manager;

    public RecordClickTimeTask(LaunchAppManager launchAppManager) {
        this.manager = launchAppManager;
    }

    @Override
    public final void run() {
        Logger2.debug("launch_ad_app", "record click time");
        if (this.manager.clickTimes.size() >= 100) {
            this.manager.clickTimes.pollFirst();
        }
        // elapsedRealtime counts from boot, so recorded times are unaffected by wall-clock
        // changes.
        this.manager.clickTimes.offer(SystemClock.elapsedRealtime());
    }
}
