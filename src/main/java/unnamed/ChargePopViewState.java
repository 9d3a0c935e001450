package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The charge pop-up's switchable body: the container shows either the page's own content or one
 * setting (title, switch and description).
 */
public class ChargePopViewState {
    public ViewGroup container;
    /** The page's own content, put back when a setting is left. */
    public View content;
    public ImageView switchView;
    public boolean switchOn;

    /** One on/off setting: its texts, its current state and what a switch does. */
    public static class SettingConfig {
        public int titleRes;
        public int nameRes;
        public int desRes;
        public Transformer<Void, Boolean> predicate;
        public Transformer openHandler;
    }
}
