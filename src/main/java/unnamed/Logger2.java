package unnamed;

import android.util.Log;

/**
 * Tagged logging with any number of message parts, joined by spaces; a Throwable part is written
 * with its stack trace. Records go through the Logger pipeline (its handlers and outputs).
 */
public final class Logger2 {

    public enum LogLevel {
        VERBOSE, DEBUG, INFO, WARN, ERROR
    }

    private Logger2() {
    }

    public static void log(String tag, Object... parts) {
        write(LogLevel.VERBOSE, tag, parts);
    }

    public static void log(LogLevel level, String tag, String msg, Throwable t) {
        Logger.write(Logger.Level.values()[level.ordinal()], tag, msg, t);
    }

    public static void debug(String tag, Object... parts) {
        write(LogLevel.DEBUG, tag, parts);
    }

    public static void info(String tag, Object... parts) {
        write(LogLevel.INFO, tag, parts);
    }

    public static void warn(String tag, Object... parts) {
        write(LogLevel.WARN, tag, parts);
    }

    public static void error(String tag, Object... parts) {
        write(LogLevel.ERROR, tag, parts);
    }

    private static void write(LogLevel level, String tag, Object[] parts) {
        if (!Logger.enabled) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (Object p : parts) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(p instanceof Throwable ? Log.getStackTraceString((Throwable) p) : String.valueOf(p));
            }
        }
        Logger.write(Logger.Level.values()[level.ordinal()], tag, sb.toString(), null);
    }
}
