package unnamed;

import java.io.File;

/**
 * Where crash reports are kept and who sends them. Nothing is sent until a reporter and the crash
 * directory are set.
 */
public final class CrashHandler {
    public static volatile Reporter reporter;
    public static volatile File crashDir;

    private CrashHandler() {
    }

    public static File getCrashDir() {
        return crashDir;
    }

    /** Sends the report, keeps it as crash_reported and counts the send. */
    public static void sendCrashLog(String content) {
        reporter.report(content);
        File reported = new File(crashDir, "crash_reported");
        reported.delete();
        new File(crashDir, "crash_report").renameTo(reported);
        PrefsUtil.putLong("last_report_crash_time", System.currentTimeMillis(), null);
        PrefsUtil.putInt("report_crash_count", PrefsUtil.getInt("report_crash_count", 0) + 1, null);
    }

    public interface Reporter {
        boolean shouldReport(long lastReportTime, int reportCount);

        void report(String content);
    }
}
