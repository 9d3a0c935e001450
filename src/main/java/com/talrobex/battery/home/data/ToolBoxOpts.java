/*
 * Describes one toolbox entry and builds entries from config JSON. A static registry holds the
 * built-in entries keyed by name. fromJson returns those for type 1 and builds download, web-link
 * or in-app browser entries for types 2, 4 and 5. Entries travel between screens as Parcelables
 * that carry only the download fields. ToolBoxConfigListener caches the config's "list" array in
 * preferences.
 */
package com.talrobex.battery.home.data;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.talrobex.battery.business.app.AppManageActivity;
import com.talrobex.battery.business.app.AppNecessaryActivity;
import com.talrobex.battery.business.clean.DeepClearActivity;
import com.talrobex.battery.business.shortcus.OneKeyShortCutActivity;
import com.talrobex.battery.business.ui.TalrobexBrowserActivity;
import com.talrobex.watchdog.permission.ui.AbsOneKeyPermissionActivity;
import com.power.leidiandianchiyouhua.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApkDownloader;
import unnamed.AppUtils2;
import unnamed.ConfigListener;
import unnamed.PrefsUtil;
import unnamed.Logger2;
import unnamed.Transformer;

public class ToolBoxOpts implements Parcelable {

    /**
     * Source type from the JSON: 1 registry, 2 app download, 4 external web link, 5 in-app
     * browser.
     */
    public int type;
    public String title;
    public String appIcon;
    /**
     * Remote icon URL; iconRes is the local alternative, with 0 meaning none.
     */
    public String icon;
    public int iconRes;
    public String runCmd;
    public Intent intent;
    /**
     * Set only for type 2 entries with a non-empty runcmd.
     */
    public Intent launchIntent = null;
    /**
     * Click handler for types 4 and 5; null for the other types.
     */
    public Transformer<Context, Void> clickAction;
    public boolean enabled;

    public String bgSrc;
    public String bgBtnText;
    public String packageName;
    public String appMd5;
    public String downloadUrl;
    /**
     * Read with optDouble, so it is NaN when the key is missing; the promotion screen multiplies
     * it by 1024 * 1024.
     */
    public double appSize;
    public String appName;


    /**
     * Evaluated when the class loads, so AppUtils2.application must already be set at the first
     * use of ToolBoxOpts.
     */
    public static Resources resources = AppUtils2.application.getResources();
    /**
     * Built-in entries keyed by the names that type-1 config items use. It is filled once in the
     * static block and shared, so fromJson hands out the same object for a name every time.
     */
    public static Map<String, ToolBoxOpts> registry = new HashMap<>();

    static {
        ToolBoxOpts opts;
        // 普通1键加速
        {
            opts = new ToolBoxOpts();
            opts.title = resources.getString(R.string.toolbox_one_key_speed);
            opts.iconRes = R.drawable.ic_toolbox_one_click_acceleration;
            opts.intent = OneKeyShortCutActivity.createIntent(0);
            registry.put("one_key_speed", opts);
        }

        // The cooling and clean entries are registered only when ApkDownloader.isAvailable()
        // returns false; otherwise lookups of "super_cooling" or "super_clean" give null.
        if (!ApkDownloader.isAvailable()) {
            opts = new ToolBoxOpts();
            opts.title = resources.getString(R.string.toolbox_super_cooling);
            opts.iconRes = R.drawable.ic_toolbox_super_cooling;
            opts.intent = AbsOneKeyPermissionActivity.createIntent("src_cool");
            registry.put("super_cooling", opts);
        }
        // 普通超级垃圾清理
        if (!ApkDownloader.isAvailable()) {
            opts = new ToolBoxOpts();
            opts.title = resources.getString(R.string.toolbox_super_clean);
            opts.iconRes = R.drawable.ic_toolbox_super_trash_clean;
            opts.intent = AbsOneKeyPermissionActivity.createIntent("src_clean");
            registry.put("super_clean", opts);
        }

        {
            opts = new ToolBoxOpts();
            opts.title = resources.getString(R.string.toolbox_deep_speed);
            opts.iconRes = R.drawable.ic_toolbox_deep_acceleration;
            int defaultFlag = DeepClearActivity.DEFAULT_FLAG;
            opts.intent = new Intent(AppUtils2.application, DeepClearActivity.class);
            registry.put("deep_clean", opts);
        }

        {
            opts = new ToolBoxOpts();
            opts.title = resources.getString(R.string.install_necessary_title);
            opts.iconRes = R.drawable.list_ness_icon;
            int defaultFlag = AppNecessaryActivity.DEFAULT_INDEX;
            opts.intent = new Intent(AppUtils2.application, AppNecessaryActivity.class);
            registry.put("necessary",opts);
        }

        {
            opts = new ToolBoxOpts();
            opts.title = resources.getString(R.string.app_manage);
            opts.iconRes = R.drawable.list_ness_icon;
            int defaultFlag = AppManageActivity.DEFAULT_INDEX;
            opts.intent = new Intent(AppUtils2.application, AppManageActivity.class);
            registry.put("app_manage", opts);
        }
    }

    public ToolBoxOpts() {}

    /**
     * Reads "type" and "name" first; optInt and optString give 0 and "" when they are missing.
     */
    public static ToolBoxOpts fromJson(JSONObject cmd) {
        ToolBoxOpts opts = new ToolBoxOpts();
        opts.type = cmd.optInt("type");
        opts.title = cmd.optString("name");
        if (opts.type == 1) {
            // Returns the shared registry object rather than the new one, or null when the name is
            // not registered.
            return registry.get(opts.title);
        } else if (opts.type == 2) {

            opts.appIcon = cmd.optString("app_icon");

            opts.icon = cmd.optString("icon");

            opts.bgSrc = cmd.optString("bg_src");
            opts.bgBtnText = cmd.optString("bg_btn_text");

            opts.packageName = cmd.optString("package_name");
            opts.appMd5 = cmd.optString("app_md5");
            opts.downloadUrl = cmd.optString("download_url");
            opts.appSize = cmd.optDouble("app_size");

            opts.runCmd = cmd.optString("runcmd");
            opts.appName = cmd.optString("app_name");

            // runcmd is used as an intent action; FLAG_ACTIVITY_NEW_TASK lets it start from a
            // context that is not an activity.
            if (!TextUtils.isEmpty(opts.runCmd)) {
                Intent intent = new Intent();
                intent.setAction(opts.runCmd);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                opts.launchIntent = intent;
            }
        } else if (opts.type == 4) {
            opts.icon = cmd.optString("icon");
            String url = cmd.optString("web_url");
            Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
            // Returns null when no installed activity handles the URL, so callers must expect null
            // for type 4.
            if (intent == null || AppUtils2.isEmpty(AppUtils2.application.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY))) {
                return null;
            }
            opts.clickAction = new Transformer<Context, Void>() {
                @Override
                public Void apply(Context context) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    AppUtils2.setNewTaskFlag(intent);
                    // Resolved again at click time, because handlers can change after the entry
                    // was built; on failure a toast is shown instead.
                    if (intent.resolveActivity(AppUtils2.application.getPackageManager()) != null) {
                        context.startActivity(intent);
                    } else {
                        AppUtils2.showToast(R.string.open_fail);
                    }
                    return null;
                }
            };
        } else if (opts.type == 5) {
            opts.icon = cmd.optString("icon");
            opts.clickAction = new Transformer<Context, Void>() {
                @Override
                public Void apply(Context context) {
                    // Reads web_url from the captured JSON at each click rather than caching it.
                    context.startActivity(TalrobexBrowserActivity.createIntent(cmd.optString("web_url")));
                    return null;
                }
            };
        }
        // Other types, such as 3, return an entry holding only type and title.
        return opts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly. type, icon, iconRes,
        // runCmd, the intents, clickAction and enabled are not written, so a copy read from the
        // parcel has them at their defaults.
        dest.writeString(this.title);
        dest.writeString(this.bgSrc);
        dest.writeString(this.bgBtnText);
        dest.writeString(this.packageName);
        dest.writeString(this.appMd5);
        dest.writeString(this.downloadUrl);
        dest.writeDouble(this.appSize);
        dest.writeString(this.appName);
        dest.writeString(this.appIcon);

    }

    public ToolBoxOpts(Parcel in) {

        this.title = in.readString();
        this.bgSrc = in.readString();
        this.bgBtnText = in.readString();
        this.packageName = in.readString();
        this.appMd5 = in.readString();
        this.downloadUrl = in.readString();
        this.appSize = in.readDouble();
        this.appName = in.readString();
        this.appIcon = in.readString();
    }

    public static final Parcelable.Creator<ToolBoxOpts> CREATOR = new Parcelable.Creator<ToolBoxOpts>() {
        @Override
        public ToolBoxOpts createFromParcel(Parcel source) {
            return new ToolBoxOpts(source);
        }

        @Override
        public ToolBoxOpts[] newArray(int size) {
            return new ToolBoxOpts[size];
        }
    };

    public static class ToolBoxConfigListener extends ConfigListener {

        @Override
        public boolean onResult(boolean forced, JSONObject config) {
            Logger2.debug("GlobalCommonConfig", "toolsBoxConfig, " + forced + ", " + config);
            if (forced && config != null) {
                JSONArray toolboxJsonArray = config.optJSONArray("list");
                if (toolboxJsonArray != null) {
                    PrefsUtil.putString("toolbox_clod_config", toolboxJsonArray.toString(),"toolbox_shared_pref");
                }
            }
            return true;
        }

        @Override
        public String getConfigName() {
            return "toolsBoxConfig";
        }
    }
}
