package unnamed;

import com.talrobex.function.download.mgr.ApkDownloadMgr;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * Fetches one item's APK over HTTP for ApkDownloadMgr: into "<file>.tmp", resuming a partial file
 * with a Range request, reporting each whole percent, then checks the MD5 (status -1 on a mismatch)
 * and renames the file (status 3). A failed request leaves status 2 and a toast (DownloadErrorToast).
 * Stops quietly once the item is removed from the manager.
 */
public class AppDownloader implements Runnable {
    public final ApkDownloadMgr manager;
    public final AdItem item;

    public AppDownloader(ApkDownloadMgr manager, AdItem item) {
        this.manager = manager;
        this.item = item;
    }

    @Override
    public void run() {
        File file = new File(item.filePath);
        File part = new File(item.filePath + ".tmp");
        HttpURLConnection connection = null;
        try {
            file.getParentFile().mkdirs();
            long done = part.exists() ? part.length() : 0;
            connection = AppUtils.openConnection("GET", item.url, 30000, 30000, done > 0 ? "bytes=" + done + "-" : "");
            int code = connection.getResponseCode();
            if (code == 200) {
                done = 0;
            } else if (code != 206) {
                throw new IOException("response code " + code);
            }
            long length = connection.getContentLengthLong();
            long total = length > 0 ? done + length : item.size;
            int lastPercent = -1;
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(part, done > 0)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    if (!manager.items.contains(item)) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        item.progress = Math.min(100f, done * 100f / total);
                        if ((int) item.progress != lastPercent) {
                            lastPercent = (int) item.progress;
                            manager.dispatch(item);
                        }
                    }
                }
            }
            if (!manager.items.contains(item)) {
                return;
            }
            if (!ApkDownloadMgr.md5Matches(item, part)) {
                part.delete();
                item.status = -1;
            } else {
                file.delete();
                if (!part.renameTo(file)) {
                    throw new IOException("rename failed: " + file);
                }
                item.progress = 100f;
                item.status = 3;
            }
        } catch (Exception e) {
            Logger2.error("AppDownloader", "download failed: " + item.url, e);
            if (!manager.items.contains(item)) {
                return;
            }
            item.status = 2;
            manager.handler.post(new DownloadErrorToast(this, e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        manager.save();
        manager.dispatch(item);
        if (item.status == 3) {
            AppUtils2.installApk(item.filePath);
        }
    }
}
