package unnamed;

import com.talrobex.function.download.mgr.ApkDownloadMgr;

import java.io.File;

/**
 * An app offered for download (recommended list, promotion page, result cards), with its download
 * state as ApkDownloadMgr keeps it. status: 0 waiting or stopped, 1 downloading, 2 failed,
 * 3 downloaded, 4 installed, 5 already downloaded, -1 checksum failed.
 */
public class AdItem extends DownloadItem {
    /** 2 and 4: an ad network's app, which carries its report urls in extras; others are the app's own. */
    public int type;
    /** Stat key of the app. */
    public String name;
    public String appName;
    public String iconUrl;
    public String desc;
    public String md5;
    /** Bytes; 0 when not known. */
    public long size;
    public boolean installed;

    public AdItem(String packageName, String url, String appName) {
        super(packageName, packageName, url,
                new File(ApkDownloadMgr.getDownloadDir(), packageName + ".apk").getAbsolutePath());
        this.name = packageName;
        this.appName = appName;
    }

    /** Less free space in the download folder than the APK (plus 10 MB) needs. */
    public boolean isStorageInsufficient() {
        File dir = new File(filePath).getParentFile();
        return dir == null || dir.getUsableSpace() < Math.max(size, 0) + 10L * 1024 * 1024;
    }

    public void open() {
        AppUtils.openApp(AppUtils2.appContext, packageName);
    }
}
