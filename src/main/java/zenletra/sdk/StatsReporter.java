package zenletra.sdk;

import android.content.Context;

/**
 * Clean statistics of the module (one line per category: id, type, state, sizes, time). They are
 * kept in the local log only; nothing is uploaded.
 */
public class StatsReporter {

    public static void report(Context context, String lines, int kind) {
        Log2.log(2, "stats(" + kind + "): " + lines);
    }
}
