package unnamed;

import android.app.Activity;

import java.util.Arrays;
import java.util.List;

/**
 * The guides of one page, in the order they are tried.
 */
public class GuideManager {
    public final List<GuideItem> items;

    public GuideManager(Activity activity, GuideItem... items) {
        this.items = Arrays.asList(items);
        for (GuideItem item : items) {
            item.activity = activity;
        }
    }
}
