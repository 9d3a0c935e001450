package com.talrobex.battery.business.settings;

import static com.power.leidiandianchiyouhua.TabSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.CheckBox;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.power.leidiandianchiyouhua.R;
import com.talrobex.battery.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import unnamed.AppHelper;
import unnamed.PrefsUtil;

/** Settings tab "function settings": its pages and the temperature notification switch; the cooling page keeps apps running. */
@RunWith(RobolectricTestRunner.class)
public class FunctionSettingsTest extends AppProcessTest {

    private static void installLaunchable(String pkg) {
        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        pm.installPackage(info);
        ComponentName launcher = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
    }

    @Test
    public void pagesAndSwitch() {
        MainActivity main = startMain(MainActivity.TAB_SETTING);
        tap(main.settingsFragment.getView(), R.id.tv_function_settings);
        FunctionSettingsActivity settings = open(nextStarted(), FunctionSettingsActivity.class);

        tap(settings.findViewById(R.id.tv_function_resident_notification));
        assertEquals(ResidentNotificationSettingActivity.class.getName(), nextStarted().getComponent().getClassName());

        Switch temperature = settings.findViewById(R.id.sw_temp_notify);
        boolean before = AppHelper.isTempNotifyBarEnabled();
        assertEquals(before, temperature.isChecked());
        tap(temperature);
        assertEquals(!before, PrefsUtil.getBooleanFrom("temp_notify_bar", before, ""));

        installLaunchable("com.example.music");
        tap(settings.findViewById(R.id.tv_function_cooling));
        CoolingSettingActivity cooling = open(nextStarted(), CoolingSettingActivity.class);
        RecyclerView apps = cooling.findViewById(R.id.rv_cooling_apps);
        assertEquals(1, apps.getAdapter().getItemCount());
        tapRow(apps, 0);
        CheckBox kept = apps.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_cooling_app_kept);
        assertTrue(kept.isChecked());
        assertEquals("com.example.music", PrefsUtil.getAll(CoolingSettingActivity.WHITE_LIST_FILE).get("com.example.music"));
        tapRow(apps, 0);
        assertFalse(PrefsUtil.getAll(CoolingSettingActivity.WHITE_LIST_FILE).containsKey("com.example.music"));
    }
}
