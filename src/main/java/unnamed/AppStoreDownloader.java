/*
 * Asks an external app store, through its content provider's "method_download" call, to download
 * and open this app's update package. The package is described as JSON built from the package
 * name, the app name and the UpgradeInfo fields.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.talrobex.function.R;

import org.json.JSONException;
import org.json.JSONObject;

public class AppStoreDownloader {
    public static boolean downloadStarted = false;

    /**
     * The action code is passed through unchanged in the bundle. A JSONException while building
     * the payload ends the method before the provider is called.
     */
    public static void startDownload(Context context, UpgradeInfo updateInfoBean, int action) {
        try {
            JSONObject object = new JSONObject();
            object.put("apkid", context.getPackageName());
            object.put("version_code", updateInfoBean.versionCode);
            object.put("name", context.getResources().getString(R.string.app_name));
            object.put("down_url", updateInfoBean.downloadUrl);
            object.put("size", updateInfoBean.fileSize);
            object.put("apk_md5", updateInfoBean.apkMd5);
            object.put("soft_id", context.getPackageName());
            object.put("checkMd5InUrl", 0);
            object.put("downloadFrom", context.getPackageName() + "_update");
            object.put("label", context.getPackageName() + "_update");
            object.put("need_open", 1);
            object.put("need_open_status", 1);
            object.put("check_md5", 1);
            // The JSON travels as a string under "data", next to the action and two fixed integer
            // flags.
            Bundle bundle = new Bundle();
            bundle.putInt("action", action);
            bundle.putString("data", object.toString());
            bundle.putInt("switch_download_list", 1);
            bundle.putInt("from_out_side_start_type", 712);
            context.getContentResolver().call(
                    Uri.parse("content://com.qihoo.appstore.provider.GlobalContentProviderAuthorities"),
                    "method_download",
                    "download",
                    bundle
            );
        } catch (JSONException e) {
        }
    }
}
