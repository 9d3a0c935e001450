package unnamed;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds cdid key
 */
public final class CdidParam extends BaseInfoProvider {
    public final ConfigStore config;

    public CdidParam(ConfigStore appConfig) {
        super(true, false);
        this.config = appConfig;
    }

    @Override
    public boolean fillInfo(JSONObject root) throws JSONException {
        SharedPreferences sp = this.config.sharedPrefs;
        // Times getCdid with elapsedRealtime, which wall clock changes do not affect, for the
        // debug log.
        long start = SystemClock.elapsedRealtime();
        String cdid = CdidProvider.instance.getCdid(sp);
        long end = SystemClock.elapsedRealtime();
        Log.d("TrackerDr", TrackerConstants.logPrefix + "getCdid takes " + (end - start) + " ms", null);
        // When cdid is null or empty, nothing is added and false is returned.
        if (!TextUtils.isEmpty(cdid)) {
            root.put("cdid", cdid);
            return true;
        } else {
            return false;
        }
    }
}
