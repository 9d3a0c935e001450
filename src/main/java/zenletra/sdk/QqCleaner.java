package zenletra.sdk;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import unnamed.ScanManager;

/**
 * The QQ worker of the clean module (scan type 1): QQ's folders on storage.
 */
public class QqCleaner extends ScanManager {

    public QqCleaner(Context context) {
        super(context);
    }

    /** Rule file of the engine: the full set, or the lite set when there is no network. */
    @Override
    public String getPathForMode(boolean hasNet) {
        return hasNet ? "mm_qq_full.dat" : "mm_qq_lite.dat";
    }

    @Override
    public int getScanType() {
        return 1;
    }

    /** In a sandbox only QQ's own data folder can be reached. */
    @Override
    public String getCloudName() {
        return new File(Environment.getExternalStorageDirectory(), "Android/data/com.tencent.mobileqq").getAbsolutePath();
    }

    @Override
    public boolean isTranslated() {
        return translateValid;
    }

    /** Extra folder walked in a sandbox, relative to each storage root. */
    @Override
    public String getTranslatedName(boolean hasNet) {
        return "tencent/MobileQQ";
    }

    /** A sandbox interface set by the host means the app runs in a sandbox. */
    @Override
    public boolean isReady() {
        return pathChecker != null;
    }
}
