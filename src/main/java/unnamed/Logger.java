/*
 * Routes all log records through one write method; the public helpers differ only in level and in
 * how the message is built. All settings are static fields read on each call, so a change applies
 * from the next record on.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's log pipeline, set up in BatteryApplication.attachBaseContext. A record is formatted
 * by {@link #formatter}, offered to each of {@link #handlers} (a handler that returns true
 * consumes it), then written to logcat when {@link #consoleEnabled} and appended to the day's
 * file under {@link #config}'s directory when {@link #fileEnabled}.
 */
public final class Logger {

    /**
     * Order matters: ordinal plus Log.VERBOSE gives the logcat priority, so VERBOSE maps to 2,
     * WARN to 5 and ERROR to 6.
     */
    public enum Level {
        VERBOSE, DEBUG, INFO, WARN, ERROR
    }

    /**
     * When false, write returns at once, so handlers, logcat and the file all see nothing.
     */
    public static volatile boolean enabled = true;
    public static String tagPrefix = "";
    public static LogConfig config;
    /**
     * Copy-on-write lets handlers be added or removed while another thread iterates the list in
     * write.
     */
    public static List<LogHandler> handlers = new CopyOnWriteArrayList<>();
    public static LogFormatter formatter = new LogFormatter.DefaultFormatter();
    public static volatile boolean fileEnabled;
    public static volatile boolean consoleEnabled = true;

    private Logger() {
    }

    /** The parts joined by spaces, at VERBOSE. */
    public static void log(String tag, Object... parts) {
        // A null part appears as the text null, and no parts give an empty message.
        StringBuilder sb = new StringBuilder();
        for (Object p : parts) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(p);
        }
        write(Level.VERBOSE, tag, sb.toString(), null);
    }

    public static void debug(String tag, String msg) {
        write(Level.DEBUG, tag, msg, null);
    }

    public static void info(String tag, String msg) {
        write(Level.INFO, tag, msg, null);
    }

    public static void error(Level level, String tag, String msg, Throwable t) {
        write(level, tag, msg, t);
    }

    static void write(Level level, String tag, String msg, Throwable t) {
        if (!enabled) {
            return;
        }
        // With prefix app and tag Net the tag is app_Net, with an empty tag it is just app, and
        // with no prefix a null tag becomes the text null.
        String fullTag = TextUtils.isEmpty(tagPrefix) ? String.valueOf(tag)
                : TextUtils.isEmpty(tag) ? tagPrefix : tagPrefix + "_" + tag;
        LogFormatter f = formatter;
        // With no formatter the raw message is used and any throwable is dropped.
        String text = f != null ? f.format(level, fullTag, msg, t) : String.valueOf(msg);
        List<LogHandler> hs = handlers;
        if (hs != null) {
            for (LogHandler h : hs) {
                if (h.handle(level, fullTag, text)) {
                    return;
                }
            }
        }
        if (consoleEnabled) {
            Log.println(Log.VERBOSE + level.ordinal(), fullTag, text);
        }
        LogConfig c = config;
        if (fileEnabled && c != null) {
            appendToFile(c.getLogDir(), level, fullTag, text);
        }
    }

    private static synchronized void appendToFile(File dir, Level level, String tag, String text) {
        // The file step is skipped when the directory is null or is missing and cannot be created.
        if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
            return;
        }
        Date now = new Date();
        // One file per local day, named from the current date as yyyyMMdd.log, so records move to
        // a new file after midnight.
        File file = new File(dir, new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".log");
        try (Writer w = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            w.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now));
            // Each line reads time, level initial, tag and text, as in HH:mm:ss.SSS W/app_Net:
            // message.
            w.write(" " + level.name().charAt(0) + "/" + tag + ": " + text + "\n");
        } catch (Exception ignored) {
            // logging must never break the caller
        }
    }
}
