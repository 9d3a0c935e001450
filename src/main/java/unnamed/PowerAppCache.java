package unnamed;

import com.talrobex.battery.business.powerusage.PowerInfoPerApp;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The installed apps the power-use list is built from, by package; filled once per process.
 */
public class PowerAppCache {
    public static final ConcurrentHashMap<String, PowerInfoPerApp> apps = new ConcurrentHashMap<>();
    public static volatile boolean loaded;
}
