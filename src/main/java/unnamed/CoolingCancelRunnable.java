/*
 * When run, cancels the objectAnimator of the activity given at construction; that field must be
 * set by then.
 */
package unnamed;

import com.talrobex.battery.business.clean.cooling.CoolingMemDesktopActivity;

//取消动画
public class CoolingCancelRunnable implements Runnable {

    public final CoolingMemDesktopActivity activity;

    public CoolingCancelRunnable(CoolingMemDesktopActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        activity.objectAnimator.cancel();
    }
}
