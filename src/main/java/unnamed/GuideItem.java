package unnamed;

import android.app.Activity;

/**
 * One guide the home page may show on resume; done once it has been shown for this view.
 */
public class GuideItem {
    public Activity activity;
    public boolean done;
}
