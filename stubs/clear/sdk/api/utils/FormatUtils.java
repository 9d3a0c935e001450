// Replacement for the closed cleaning engine (not available): byte sizes as text.
package clear.sdk.api.utils;

import java.util.Locale;

public class FormatUtils {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /** e.g. 1536 -> "1.50KB", 0 -> "0B". */
    public static String formatTrashSize(long size) {
        String[] parts = getFormatSizeSource(size);
        return parts[0] + parts[1];
    }

    /** The number and the unit apart: 1572864 -> {"1.50", "MB"}. */
    public static String[] getFormatSizeSource(long size) {
        if (size < 1024) {
            return new String[]{String.valueOf(Math.max(size, 0)), UNITS[0]};
        }
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        String number = String.format(Locale.US, value >= 100 ? "%.0f" : value >= 10 ? "%.1f" : "%.2f", value);
        return new String[]{number, UNITS[unit]};
    }
}
