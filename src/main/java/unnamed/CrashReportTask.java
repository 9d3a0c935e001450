/*
 * Sends the saved crash report when the crash reporter allows it, based on the stored last report
 * time and report count read from the default preferences. A report that is empty, missing, or
 * equal to the copy last sent is deleted instead of sent. The activity passed to the constructor
 * is not kept.
 */
package unnamed;

import android.text.TextUtils;

import com.talrobex.battery.home.MainActivity;

import java.io.File;

public class CrashReportTask implements Runnable {

    public CrashReportTask(MainActivity activity) {
    }

    @Override
    public void run() {

        if (CrashHandler.reporter == null || CrashHandler.crashDir == null) {
            Logger2.debug("CrashHandler", "no need sendCrashLog");
            return;
        }

        long lastReportTime = PrefsUtil.getLong("last_report_crash_time", 0L);
        int reportCount = PrefsUtil.getInt("report_crash_count", 0);

        if (CrashHandler.reporter.shouldReport(lastReportTime, reportCount)) {
            File crashFile = new File(CrashHandler.getCrashDir(), "crash_report");

            String crashContent = AppUtils2.readText(crashFile);
            String lastReportContent = AppUtils2.readText(new File(CrashHandler.getCrashDir(), "crash_reported"));

            // Comparing with crash_reported stops the same crash text from being sent a second
            // time.
            if (TextUtils.isEmpty(crashContent) || TextUtils.equals(crashContent, lastReportContent)) {
                AppUtils2.deleteFile(crashFile);
            } else {
                CrashHandler.sendCrashLog(crashContent);
            }
        }
    }
}
