/*
 * Forwards each tracked event to MobclickAgent as one event id that joins the reporter's type and
 * action with an underscore, e.g. type "ad" and action "click" give "ad_click".
 */
package unnamed;

import androidx.annotation.NonNull;

import com.umeng.analytics.MobclickAgent;

public class UmengEventTracker implements EventTracker {
    /**
     * The init task argument is not kept.
     */
    public UmengEventTracker(StatisticsHelper.InitTask task) {}

    @Override
    public void track(@NonNull StatisticsReporter reporter) {
        MobclickAgent.onEvent(AppUtils2.appContext, reporter.type + "_" + reporter.action);
    }
}
