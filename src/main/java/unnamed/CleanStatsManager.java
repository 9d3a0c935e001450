package unnamed;

import java.util.List;

/**
 * Counts the entries into the cleaning pages by page type, and holds the result-page cards when a
 * config delivered them (null: the result page builds its default cards).
 */
public class CleanStatsManager {
    public static final CleanStatsManager INSTANCE = new CleanStatsManager();

    public List<InfoFlowItem> cachedItems;

    public static CleanStatsManager getInstance() {
        return INSTANCE;
    }

    /** Records one entry into the page of this type (count and time in "sp_clean_a"). */
    public void onEnterPage(int pageType) {
        int count = PrefsUtil.getIntFrom("clean_page_enter_count_" + pageType, 0, "sp_clean_a");
        PrefsUtil.putInt("clean_page_enter_count_" + pageType, count + 1, "sp_clean_a");
        PrefsUtil.putLong("clean_page_enter_time_" + pageType, System.currentTimeMillis(), "sp_clean_a");
        Analytics.getInstance().onEvent("clean_page", "enter_" + pageType);
    }
}
