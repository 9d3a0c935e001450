package unnamed;

import android.content.Context;
import android.content.Intent;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the update APK of a download dialog. Emits 0 when the percentage changes (in
 * dialog.progress), then 1 when the APK is complete, -1 when the download failed or -2 when the
 * storage is too small. A complete, valid APK is stored as the pending update and
 * "com.talrobex.cooling.downloaded" tells the main screen to offer its install.
 */
public class DownloadFlowableSource implements FlowableOnSubscribe<Integer> {
    public final DialogController dialog;

    public DownloadFlowableSource(DialogController dialog) {
        this.dialog = dialog;
    }

    public boolean stopped(FlowableEmitter<Integer> emitter) {
        synchronized (dialog) {
            return dialog.stopRequested || emitter.isCancelled();
        }
    }

    @Override
    public void subscribe(FlowableEmitter<Integer> emitter) {
        File apk = new File(dialog.apkPath);
        File part = new File(dialog.apkPath + ".part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(dialog.flow.downloadUrl).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                emitter.onNext(-1);
                emitter.onComplete();
                return;
            }
            long total = connection.getContentLengthLong();
            if (total <= 0) {
                total = dialog.flow.fileSize;
            }
            if (total > 0 && part.getParentFile().getUsableSpace() < total) {
                emitter.onNext(-2);
                emitter.onComplete();
                return;
            }
            long done = 0;
            int shown = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[16384];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    if (stopped(emitter)) {
                        break;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) Math.min(100, done * 100 / total) : 0;
                    if (percent != shown) {
                        shown = percent;
                        dialog.progress = percent;
                        emitter.onNext(0);
                    }
                }
            }
            if (stopped(emitter)) {
                part.delete();
                emitter.onComplete();
                return;
            }
            long expected = connection.getContentLengthLong();
            if (expected > 0 && done != expected) {
                throw new IOException("incomplete download: " + done + " of " + expected);
            }
            apk.delete();
            if (!part.renameTo(apk)) {
                throw new IOException("can't move " + part + " to " + apk);
            }
            if (dialog.installAfterDownload && AppUtils2.verifyApk(dialog.apkPath, dialog.md5, dialog.checkSignature)) {
                dialog.flow.pending = true;
                dialog.flow.showable = true;
                dialog.flow.save();
                Context context = AppUtils2.appContext;
                context.sendBroadcast(new Intent("com.talrobex.cooling.downloaded").setPackage(context.getPackageName()));
            }
            emitter.onNext(1);
        } catch (IOException e) {
            Logger2.error("DownloadDialog", "update download failed", e);
            part.delete();
            emitter.onNext(-1);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        emitter.onComplete();
    }
}
