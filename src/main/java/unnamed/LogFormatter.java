package unnamed;

import android.util.Log;

/**
 * Turns one log record into its text.
 */
public interface LogFormatter {

    String format(Logger.Level level, String tag, String msg, Throwable t);

    /** "[thread] message", followed by the stack trace when there is a throwable. */
    class DefaultFormatter implements LogFormatter {
        @Override
        public String format(Logger.Level level, String tag, String msg, Throwable t) {
            StringBuilder sb = new StringBuilder()
                    .append('[').append(Thread.currentThread().getName()).append("] ")
                    .append(msg);
            if (t != null) {
                sb.append('\n').append(Log.getStackTraceString(t));
            }
            return sb.toString();
        }
    }
}
