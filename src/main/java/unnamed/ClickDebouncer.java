package unnamed;

/**
 * The state is static, so one window is shared by every caller.
 */
public class ClickDebouncer {
    public static long lastClickTime;

    /**
     * Rejected clicks don't move lastClickTime; the window runs from the last accepted click.
     */
    public static boolean isRapidClick() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = currentTimeMillis - lastClickTime;
        if (0 < elapsed && elapsed < 600) {
            return true;
        }
        lastClickTime = currentTimeMillis;
        return false;
    }
}
