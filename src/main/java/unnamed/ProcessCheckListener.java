package unnamed;

import android.os.Bundle;
import android.view.View;

import clear.sdk.api.ResultSummaryInfo;
import clear.sdk.api.i.processclear.AppPackageInfo;

import com.ralrobex.sdk.boost.BaseBoostUiActivity;

import java.util.List;

public class ProcessCheckListener implements View.OnClickListener {
    public final BaseBoostUiActivity.AppListAdapter holder;
    public final int position;

    public ProcessCheckListener(BaseBoostUiActivity.AppListAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        BaseBoostUiActivity activity = holder.activity;
        int position = this.position;

        // Clicks are ignored while trimming.
        if (activity.isTrimming) return;
        RunningAppInfo info = activity.runningInfo;
        // The position is checked against the running info, and again against the scan results,
        // since the two sizes are separate.
        if (position >= 0 && position < info.getAppCount()) {
            ProcessScanManager manager = ProcessScanManager.getInstance();
            List<AppPackageInfo> appPackageInfos = manager.results;
            if (position >= 0 && position < appPackageInfos.size()) {
                AppPackageInfo appPackageInfo = appPackageInfos.get(position);
                Bundle bundle = appPackageInfo.bundle;
                // The ui_select flag flips only when the package has a bundle; the white list
                // toggle below happens either way.
                if (bundle != null) {
                    boolean selected = bundle.getBoolean("ui_select");
                    appPackageInfo.bundle.putBoolean("ui_select", !selected);
                }

                // Toggles white list membership: an entry that is present is removed, otherwise
                // the package name is added as both key and value.
                if (manager.whitelist.containsKey(appPackageInfo.packageName)) {
                    manager.whitelist.remove(appPackageInfo.packageName);
                } else {
                    manager.whitelist.put(appPackageInfo.packageName, appPackageInfo.packageName);
                }
            }

            // Without a helper or summary, the selected size falls back to 0.
            ResultSummaryInfo info2 = manager.helper != null ? manager.helper.getResultSummaryInfo() : null;
            long selectedSize = info2 == null ? 0L : info2.selectedSize;
            Logger2.log("jdoe", "onProcessCheckStateChanged!!!!!", position, selectedSize);
            manager.summary.totalSize = selectedSize;
        }

        // This toggle and the count refresh run whatever the bounds checks above found.
        MenuItem appInfo = activity.appList.get(position);
        appInfo.checked = !appInfo.checked;

        activity.refreshCounts(position);
    }
}
