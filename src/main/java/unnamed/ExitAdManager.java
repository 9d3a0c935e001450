package unnamed;

import android.app.Activity;

import com.talrobex.ad.cache.AdBridgeLoader;

/**
 * The exit ad of the main page ("exit_main_page_key"): preloaded at start, shown on back when
 * ready. showState: 0 requested, 1 shown, 2 closed.
 */
public class ExitAdManager {
    public static final String POSITION = "exit_main_page_key";

    public final AdBridgeLoader loader;
    public boolean disabled;
    public int showState;

    public ExitAdManager(Activity activity, ExitAdListener listener) {
        loader = new AdBridgeLoader(null);
        loader.activity = activity;
        loader.context = activity;
        loader.adPosition = POSITION;
        loader.showListener = listener;
        loader.autoRefresh = false;
        loader.loadEnabled = false;
    }
}
