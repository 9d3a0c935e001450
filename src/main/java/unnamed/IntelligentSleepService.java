/*
 * Serves four package-name lists through a binder stub. Each list is read as a JSON array from a
 * named entry inside the zipped "av_ism.dat" asset. The constructor blocks on a static lock,
 * posting load message 0 to the handler until loadState reaches 2. The handler reads each entry
 * through loadDataFile, which finds the entry, and readInflatedBytes, which inflates it. Only then
 * does the handler publish the lists to the volatile fields, so the getters see a complete load
 * once construction returns.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.talrobex.newbattery.antivirus.autostart.IntelligentSleepBean;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;

public class IntelligentSleepService extends IntelligentSleepData.Stub {
    public static boolean initialized = false;
    /**
     * 0 means no load has been requested, 1 means loading, and 2 means the lists are published.
     */
    public volatile int loadState = 0;
    public volatile List<String> whiteList;
    public volatile List<String> blackList;
    public volatile List<String> systemWhiteList;
    public volatile List<String> systemWhiteVagueList;
    public IntelligentSleepHandler handler = new IntelligentSleepHandler(0, 60000, "intelligent_load");
    /**
     * Static, so constructors on any thread run their wait loops one at a time.
     */
    public static final Object lock = new Object();

    @Override
    public List<String> getWhitelistPackages() throws RemoteException {
        // Returns the list parsed from the "ibl.dat" entry.
        return this.blackList;
    }

    @Override
    public List<String> getAutoStartPackages() throws RemoteException {
        // The constructor only returns once loadState is 2, so whiteList is set here. It may be
        // empty if its entry failed to load.
        Logger2.log("IntelligentSleepData", StringUtils2.newStringBuilder("mWhiteList.size : ").append(this.whiteList.size()).toString());
        return this.whiteList;
    }

    @Override
    public List<IntelligentSleepBean> getSleepBeans() throws RemoteException {
        // A new empty list on every call.
        List<IntelligentSleepBean> fgList = new ArrayList<>();
        return fgList;
    }

    @Override
    public List<String> getDisabledPackages() throws RemoteException {
        // Returns the list parsed from "iswl.dat".
        List<String> fgList = this.systemWhiteList;
        return fgList;
    }

    @Override
    public List<String> getProtectedPackages() throws RemoteException {
        // Built fresh on every call from the activities that answer a MAIN intent in the HOME
        // category, that is the launcher apps. A package with several such activities appears once
        // per activity.
        List<String> stopMoveList = new ArrayList<>();
        PackageManager pm = AppUtils2.appContext.getPackageManager();
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        List<ResolveInfo> resInfo = pm.queryIntentActivities(intent, 65536);
        if (resInfo != null) {
            for (ResolveInfo tmpinfo : resInfo) {
                stopMoveList.add(tmpinfo.activityInfo.packageName);
                System.out.println(tmpinfo.activityInfo.packageName);
            }
        }
        return stopMoveList;
    }

    @Override
    public List<String> getSleepPackages() throws RemoteException {
        // Returns the list parsed from "iswvl.dat".
        List<String> stopSleepList = this.systemWhiteVagueList;
        return stopSleepList;
    }

    public class IntelligentSleepHandler extends DelayedHandler {
        public IntelligentSleepHandler(int handleType, long delayMillis, String handlerName) {
            super(handleType, delayMillis, handlerName);
        }

        @Override
        public boolean handleMessage(Message msg) {
            // Only message 0 triggers a load. Any other message returns false.
            if (msg.what == 0) {
                // An earlier load has already finished, so the lists are not read again.
                if (IntelligentSleepService.this.loadState == 2) {
                    return true;
                }
                // Moving off 0 stops the constructor loop from posting more load messages.
                IntelligentSleepService.this.loadState = 1;
                List<String> white = new ArrayList<>();
                List<String> black = new ArrayList<>();
                List<String> sysWhite = new ArrayList<>();
                List<String> sysSleep = new ArrayList<>();
                // Each entry is parsed in its own try block, so one failure leaves only that list
                // empty. For example, if "ibl.dat" is absent, loadDataFile returns "".
                // JSONArray("") then throws, and the black list stays empty while the other three
                // still load.
                try {
                    JSONArray bwa = new JSONArray(IntelligentSleepService.loadDataFile(IntelligentSleepService.this, "ibl.dat"));
                    for (int i = 0; i < bwa.length(); i++) {
                        black.add(bwa.getString(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    String result = IntelligentSleepService.loadDataFile(IntelligentSleepService.this, "iuwl.dat");
                    JSONArray wl = new JSONArray(result);
                    for (int i2 = 0; i2 < wl.length(); i2++) {
                        Logger2.log("IntelligentSleepData", "user white : " + wl.getString(i2));
                        white.add(wl.getString(i2));
                    }
                } catch (Exception e2) {
                    Logger2.log(Logger2.LogLevel.DEBUG, "IntelligentSleepData", "white list exception : ", e2);
                }
                try {
                    String l = IntelligentSleepService.loadDataFile(IntelligentSleepService.this, "iswl.dat");
                    JSONArray swl = new JSONArray(l);
                    for (int i3 = 0; i3 < swl.length(); i3++) {
                        Logger2.log("IntelligentSleepData", "system white : " + swl.getString(i3));
                        sysWhite.add(swl.getString(i3));
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                try {
                    String l2 = IntelligentSleepService.loadDataFile(IntelligentSleepService.this, "iswvl.dat");
                    JSONArray swvl = new JSONArray(l2);
                    for (int i4 = 0; i4 < swvl.length(); i4++) {
                        Logger2.log("IntelligentSleepData", "system white vague : " + swvl.getString(i4));
                        sysSleep.add(swvl.getString(i4));
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                // All four lists are assigned before loadState becomes 2. A thread that sees 2
                // through the volatile read also sees the lists.
                IntelligentSleepService.this.whiteList = white;
                IntelligentSleepService.this.systemWhiteList = sysWhite;
                IntelligentSleepService.this.systemWhiteVagueList = sysSleep;
                IntelligentSleepService.this.blackList = black;
                IntelligentSleepService.this.loadState = 2;
            }
            return false;
        }
    }

    public IntelligentSleepService() {
        synchronized (lock) {
            // poll until the handler has finished loading the lists
            while (this.loadState != 2) {
                // A message is posted only while no load has started. Queued messages are removed
                // first, so at most one load request is pending.
                if (this.loadState == 0) {
                    synchronized (this.handler) {
                        this.handler.removeMessagesAndCallbacks();
                        this.handler.messageHandler.sendEmptyMessageDelayed(0, 0L);
                    }
                }
                try {
                    // wait releases the lock and returns after at most 100 ms, then loadState is
                    // checked again.
                    lock.wait(100L);
                } catch (InterruptedException e) {
                }
            }
        }
    }

    /**
     * Finds the entry whose name equals name and stops with the stream placed at that entry's
     * data. Entries with empty names or names containing "../" are skipped. If no entry matches,
     * or opening fails, zis ends up null and the method returns an empty string.
     */
    public static String loadDataFile(IntelligentSleepService service, String name) throws Exception {
        ZipInputStream zis = null;
        try {
            InputStream in = ApkDownloader.openStream(AppUtils2.appContext, "av_ism.dat");
            BufferedInputStream bin = new BufferedInputStream(in);
            zis = new ZipInputStream(bin);
            while (true) {
                ZipEntry zipEntry = zis.getNextEntry();
                if (zipEntry == null) {
                    zis.close();
                    zis = null;
                    break;
                }
                String entryName = zipEntry.getName();
                if (TextUtils.isEmpty(entryName) || entryName.contains("../")) {
                    continue;
                } else if (entryName.equals(name)) {
                    break;
                }
            }
        } catch (Exception e) {
            Logger2.log(Logger2.LogLevel.ERROR, "IntelligentSleepData", "getDataInputStream", e);
            if (zis != null) {
                try {
                    zis.close();
                } catch (Exception closeError) {
                }
            }
            zis = null;
        }
        String result;
        try {
            // A null stream gives zero bytes, which decodes to "". The stream is closed in finally
            // on both success and failure.
            byte[] bytes = service.readInflatedBytes(zis);
            result = new String(bytes, "UTF-8");
        } catch (Exception e2) {
            throw e2;
        } finally {
            if (zis != null) {
                zis.close();
            }
        }
        // The whole decoded content is written to the log.
        String line = StringUtils2.concat("result", result);
        Logger2.log("IntelligentSleepData", line);
        return result;
    }

    /**
     * The entry's bytes are inflated a second time with a zlib InflaterInputStream on top of the
     * zip decompression. Data is read in 1024-byte chunks until read returns -1. On any error both
     * streams are closed and the error is rethrown.
     */
    public final byte[] readInflatedBytes(ZipInputStream zis) throws Exception {
        if (zis == null) {
            return new byte[0];
        }
        InflaterInputStream iis = null;
        ByteArrayOutputStream bos = null;
        byte[] rbuf2;
        try {
            iis = new InflaterInputStream(zis);
            bos = new ByteArrayOutputStream();
            byte[] rbuf = new byte[1024];
            while (true) {
                int len = iis.read(rbuf);
                if (len == -1) {
                    break;
                }
                bos.write(rbuf, 0, len);
            }
            rbuf2 = bos.toByteArray();
        } catch (Throwable e) {
            if (iis != null) {
                iis.close();
            }
            if (bos != null) {
                bos.close();
            }
            throw e;
        }
        iis.close();
        bos.close();
        return rbuf2;
    }
}
