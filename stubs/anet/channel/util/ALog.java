// Stand-in for the Alibaba network SDK (anet/anetwork; not served in this form): logging to logcat as "msg [seq] k:v ...".
package anet.channel.util;

import android.util.Log;

public class ALog {
    public static void e(String tag, String msg, String seq, Object... kvs) {
        Log.e(tag, format(msg, seq, kvs));
    }

    public static void e(String tag, String msg, String seq, Throwable tr, Object... kvs) {
        Log.e(tag, format(msg, seq, kvs), tr);
    }

    public static void w(String tag, String msg, String seq, Throwable tr, Object... kvs) {
        Log.w(tag, format(msg, seq, kvs), tr);
    }

    private static String format(String msg, String seq, Object... kvs) {
        StringBuilder sb = new StringBuilder(String.valueOf(msg));
        if (seq != null) {
            sb.append(" [").append(seq).append(']');
        }
        for (int i = 0; i + 1 < kvs.length; i += 2) {
            sb.append(' ').append(kvs[i]).append(':').append(kvs[i + 1]);
        }
        return sb.toString();
    }
}
