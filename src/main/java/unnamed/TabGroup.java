package unnamed;

import com.talrobex.battery.home.view.MainTabSelector;

/**
 * The bottom tabs of one host: at most one MainTabSelector is selected at a time.
 */
public class TabGroup {
    /** The page whose tabs these are; selecting a tab switches its page. */
    public TabHost host;
    public MainTabSelector selectedTab;

    public interface TabHost {
    }
}
