package unnamed;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.talrobex.function.download.mgr.ApkDownloadMgr;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the recommended-app list: the remote config's "necessary_apps" array zipped with the
 * installed packages. Each entry has package_name, download_url, app_name and optionally name (stat
 * key), app_icon, desc, app_md5, app_size (MB), type, and source (the page it is for; 0 or missing
 * means every page). A package already in the download manager keeps the manager's item, so the row
 * follows its download.
 */
public class ZipDataLoader {

    public interface Callback {
        void onDataReady(boolean success);
    }

    public final int sourceType;
    /** Keep installed apps in the list (marked installed) instead of leaving them out. */
    public final boolean keepInstalled;
    public boolean loading;
    public Callback callback;
    public List<NecessaryItem> apps = new ArrayList<>();

    public ZipDataLoader(int sourceType, boolean keepInstalled) {
        this.sourceType = sourceType;
        this.keepInstalled = keepInstalled;
    }

    public List<NecessaryItem> loadAppList() {
        return apps;
    }

    public void load() {
        if (loading) {
            return;
        }
        loading = true;
        Observable<JSONArray> config = Observable.fromCallable(() -> {
            JSONArray array = RemoteConfig.instance.getConfig().optJSONArray("necessary_apps");
            return array != null ? array : new JSONArray();
        });
        Observable<Set<String>> installed = Observable.fromCallable(() -> {
            Set<String> names = new HashSet<>();
            for (PackageInfo info : AppUtils2.appContext.getPackageManager().getInstalledPackages(0)) {
                names.add(info.packageName);
            }
            return names;
        });
        Observable.zip(config, installed, (BiFunction<JSONArray, Set<String>, List<NecessaryItem>>) this::buildList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<NecessaryItem>>() {
                    @Override
                    public void accept(List<NecessaryItem> list) {
                        apps = list;
                        loading = false;
                        if (callback != null) {
                            callback.onDataReady(true);
                        }
                    }
                }, new ZipErrorHandler(this));
    }

    public final List<NecessaryItem> buildList(JSONArray array, Set<String> installed) throws Exception {
        List<NecessaryItem> list = new ArrayList<>();
        ApkDownloadMgr manager = ApkDownloadMgr.getInstance();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            int source = json.optInt("source");
            String packageName = json.optString("package_name");
            if ((source != 0 && source != sourceType) || TextUtils.isEmpty(packageName)
                    || packageName.equals(AppUtils2.appContext.getPackageName())) {
                continue;
            }
            boolean isInstalled = installed.contains(packageName);
            if (isInstalled && !keepInstalled) {
                continue;
            }
            AdItem app = manager.findItem(packageName);
            if (app == null) {
                try {
                    app = new AdItem(packageName, json.optString("download_url"), json.optString("app_name"));
                } catch (IllegalArgumentException e) {
                    Logger2.warn("necessary", "bad entry: " + json);
                    continue;
                }
                app.name = json.optString("name", packageName);
                app.iconUrl = json.optString("app_icon");
                app.md5 = json.optString("app_md5");
                app.size = (long) (json.optDouble("app_size", 0) * 1024 * 1024);
                app.type = json.optInt("type");
            }
            app.desc = json.optString("desc");
            app.installed = isInstalled;
            list.add(new NecessaryItem(app));
        }
        return list;
    }
}
