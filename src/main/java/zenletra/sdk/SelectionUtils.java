package zenletra.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Remembers the user's own choices for the categories holding personal files (chat images,
 * videos, voice, saved pictures, downloads), so a later scan can keep them. Cleared when the
 * module is released.
 */
public class SelectionUtils {
    private static final int[] WX_RECORDED = {6, 7, 10, 11, 12};
    private static final int[] QQ_RECORDED = {3, 5, 6, 7, 9, 14};
    public static final Map<String, Boolean> choices = new HashMap<>();

    public static boolean isRecorded(int scanType, int categoryId) {
        for (int id : scanType == 1 ? QQ_RECORDED : WX_RECORDED) {
            if (id == categoryId) {
                return true;
            }
        }
        return false;
    }

    public static synchronized void record(String path, boolean selected) {
        if (path != null) {
            choices.put(path, selected);
        }
    }

    public static synchronized void clear() {
        choices.clear();
    }
}
