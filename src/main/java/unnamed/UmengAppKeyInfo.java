/*
 * Adds the app key from the app's own manifest meta-data to a JSON object under "appkey".
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UmengAppKeyInfo extends BaseInfoProvider {
    public Context context;

    public UmengAppKeyInfo(Context context) {
        super(true, false);
        this.context = context;
    }

    @Override
    public boolean fillInfo(JSONObject json) throws JSONException {
        String packageName = context.getPackageName();
        try {
            // GET_META_DATA is required for metaData to be filled. When the entry is absent,
            // getString yields null, and org.json's put with null removes "appkey".
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            if (ai.metaData != null) {
                String umengAppkey = "UMENG_APPKEY";
                if(!TextUtils.isEmpty(umengAppkey))
                    json.put("appkey", ai.metaData.getString(umengAppkey));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup failure is logged, and the method still returns true, as it does on every
            // path.
            e.printStackTrace();
        }
        return true;
    }
}
