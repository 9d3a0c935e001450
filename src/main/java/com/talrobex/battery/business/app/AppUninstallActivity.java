/*
 * Reuses the base uninstall screen with both feature switches off and adds analytics under the
 * "uninstall" category. Uninstall taps and sort changes are logged. The sort keys "size" and
 * "date" are logged under their own names, "launch_time" is logged as "frequency", and any other
 * key logs nothing.
 */
package com.talrobex.battery.business.app;

import android.text.TextUtils;

import com.talrobex.function.appmanage.uninstall.BaseAppUninstallActivity;
import com.power.leidiandianchiyouhua.R;

import unnamed.Analytics;
import unnamed.Interstitial;

public class AppUninstallActivity extends BaseAppUninstallActivity implements Interstitial {

    @Override
    public void onUninstallClick() {
        Analytics.getInstance().onEvent("uninstall", "uninstall_click");
    }

    @Override
    public int getEmptyImage() {
        return R.drawable.necessary_no_data;
    }

    @Override
    public void onSortChanged(String sortWay) {
        // The early return on a null or empty value also keeps the string switch from throwing
        // NullPointerException on null.
        if (TextUtils.isEmpty(sortWay)) {
            return;
        }
        switch (sortWay) {
            case "size":
                Analytics.getInstance().onEvent("uninstall", "size");
                break;
            case "date":
                Analytics.getInstance().onEvent("uninstall", "date");
                break;
            case "launch_time":
                Analytics.getInstance().onEvent("uninstall", "frequency");
                break;
            default:
                break;
        }
    }

    @Override
    public boolean enableBaseFeature() {
        return false;
    }

    @Override
    public boolean enableExtraFeature() {
        return false;
    }
}
