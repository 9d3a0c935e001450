package unnamed;

import com.talrobex.battery.business.result.CleanResultActivity;

/**
 * Reports each result card once as it first scrolls into view.
 */
public class ExposureHandler implements IndexTracker.IndexListener {
    public final CleanResultActivity activity;
    public final java.util.HashSet<Integer> reported = new java.util.HashSet<>();

    public ExposureHandler(CleanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexSelected(int index) {
        if (index < 0 || index >= activity.resultItems.size() || !reported.add(index)) {
            return;
        }
        InfoFlowItem item = activity.resultItems.get(index);
        if (item instanceof InfoCardItem) {
            Analytics.getInstance().onEvent(AppHelper.getFunctionKey(activity.pageType, false),
                    "show_" + ((InfoCardItem) item).statKey);
        }
    }

    @Override
    public void onIndexDeselected(int index) {
    }
}
