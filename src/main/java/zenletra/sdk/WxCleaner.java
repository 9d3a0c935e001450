package zenletra.sdk;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import unnamed.ScanManager;

/**
 * The WeChat worker of the clean module (scan type 0): WeChat's folders on storage.
 */
public class WxCleaner extends ScanManager {

    public WxCleaner(Context context) {
        super(context);
    }

    /** Rule file of the engine: the full set, or the lite set when there is no network. */
    @Override
    public String getPathForMode(boolean hasNet) {
        return hasNet ? "mm_wx_full.dat" : "mm_wx_lite.dat";
    }

    @Override
    public int getScanType() {
        return 0;
    }

    /** In a sandbox only WeChat's own data folder can be reached. */
    @Override
    public String getCloudName() {
        return new File(Environment.getExternalStorageDirectory(), "Android/data/com.tencent.mm").getAbsolutePath();
    }

    @Override
    public boolean isTranslated() {
        return translateValid;
    }

    /** Extra folder walked in a sandbox, relative to each storage root. */
    @Override
    public String getTranslatedName(boolean hasNet) {
        return "tencent/MicroMsg";
    }

    /** A sandbox interface set by the host means the app runs in a sandbox. */
    @Override
    public boolean isReady() {
        return pathChecker != null;
    }
}
