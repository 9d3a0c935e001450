/*
 * Listener for scroll changes of a ConsecutiveScrollerLayout. It holds the clean result activity
 * for its whole life and declares no listener method of its own.
 */
package unnamed;

import com.talrobex.battery.business.result.CleanResultActivity;
import com.qihoo360.mobilesafe.opti.library.consecutivescroller.ConsecutiveScrollerLayout;

public class ScrollerListener implements ConsecutiveScrollerLayout.OnScrollChangeListener {
    public final CleanResultActivity activity;

    public ScrollerListener(CleanResultActivity activity) {
        this.activity = activity;
    }
}
