package unnamed;

import android.os.Build;

/**
 * Device facts the permission guides need.
 */
public class DeviceQuirks {
    /**
     * ROMs whose usage-access page doesn't report the grant back reliably; the guide shows them
     * its alternate text and checks the grant itself once.
     */
    public static boolean isSpecialDevice() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return maker.contains("vivo") || maker.contains("oppo");
    }
}
