package com.power.leidiandianchiyouhua.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.power.leidiandianchiyouhua.R;
import com.talrobex.battery.business.download.AppDownloadActivity;
import com.talrobex.battery.business.battery.MonitorBatteryInfoActivity;
import com.talrobex.battery.business.clean.ApplyPermissionActivity;
import com.talrobex.battery.business.clean.CoolingDownActivity;
import com.talrobex.battery.business.clean.DeepClearActivity;
import com.talrobex.battery.business.clean.MemoryBoostActivity;
import com.talrobex.battery.business.clean.MessageBoxOpenActivity;
import com.talrobex.battery.business.clean.TrashCleanActivity;
import com.talrobex.battery.business.clean.WxCleanActivity;
import com.talrobex.battery.business.opt.PowerSavingActivity;
import com.talrobex.battery.business.powerusage.PowerUseDetailsActivity;
import com.talrobex.battery.business.settings.AboutUsActivity;
import com.talrobex.battery.business.settings.FunctionSettingsActivity;
import com.talrobex.battery.business.settings.PrivacyActivity;
import com.talrobex.battery.business.shortcus.OneKeyShortCutActivity;
import com.talrobex.battery.home.MainActivity;
import com.talrobex.function.feed.FeedBackWebActivity;
import com.talrobex.newbattery.charge.ChargeProtectionActivity;
import com.talrobex.watchdog.permission.ui.AbsOneKeyPermissionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each entry on Home, Toolbox and Settings opens the page it names. */
@RunWith(RobolectricTestRunner.class)
public class StartTapTargetsTest extends AppProcessTest {
    private MainActivity main;

    @After
    public void tearDown() {
        StartTestSupport.resetProcessState();
    }

    private Intent assertOpens(View target, Class<?> page) {
        StartTestSupport.startedActivities();
        StartTestSupport.tap(target);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(page.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void entriesOpenTheirPages() {
        StartTestSupport.acceptPrivacy();
        StartTestSupport.sendBattery(30, false);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartTestSupport.idle(1000);

        View home = main.homeFragment.getView();
        assertOpens(home.findViewById(R.id.ll_charge_protection), ChargeProtectionActivity.class);
        assertOpens(home.findViewById(R.id.ll_battery_monitoring), MonitorBatteryInfoActivity.class);
        assertOpens(home.findViewById(R.id.tv_see_battery_level), PowerUseDetailsActivity.class);
        assertOpens(home.findViewById(R.id.ll_battery_cooling), CoolingDownActivity.class);
        assertOpens(home.findViewById(R.id.ll_monitor_push), MessageBoxOpenActivity.class);
        assertOpens(home.findViewById(R.id.ll_monitor_speed), MemoryBoostActivity.class);
        assertOpens(home.findViewById(R.id.ll_trash_clean), TrashCleanActivity.class);
        assertOpens(home.findViewById(R.id.tv_home_one_click_power_saving), PowerSavingActivity.class);

        StartTestSupport.tap(main.findViewById(R.id.selector_toolbox));
        View toolbox = main.toolBoxFragment.getView();
        assertOpens(toolbox.findViewById(R.id.ll_phone_acceleration), MemoryBoostActivity.class);
        assertOpens(toolbox.findViewById(R.id.ll_battery_cooling), CoolingDownActivity.class);
        assertOpens(toolbox.findViewById(R.id.ll_notification_bar_cleanup), MessageBoxOpenActivity.class);
        assertOpens(toolbox.findViewById(R.id.ll_trash_cleanup), TrashCleanActivity.class);
        // WeChat clean goes through the permission page, which then opens it
        Intent wx = assertOpens(toolbox.findViewById(R.id.ll_wx_clean), ApplyPermissionActivity.class);
        assertEquals(WxCleanActivity.class.getName(),
                ((Intent) wx.getParcelableExtra("extra_key_jump")).getComponent().getClassName());
        assertOpens(toolbox.findViewById(R.id.ll_battery_monitoring), MonitorBatteryInfoActivity.class);
        RecyclerView list = toolbox.findViewById(R.id.toolbox_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        Class<?>[] rows = {OneKeyShortCutActivity.class, AbsOneKeyPermissionActivity.class, DeepClearActivity.class,
                AbsOneKeyPermissionActivity.class};
        for (int i = 0; i < rows.length; i++) {
            assertOpens(list.findViewHolderForAdapterPosition(i + 1).itemView, rows[i]);
        }

        StartTestSupport.tap(main.findViewById(R.id.selector_setting));
        View settings = main.settingsFragment.getView();
        assertOpens(settings.findViewById(R.id.tv_download_center), AppDownloadActivity.class);
        assertOpens(settings.findViewById(R.id.tv_function_settings), FunctionSettingsActivity.class);
        assertOpens(settings.findViewById(R.id.tv_customer_feedback), FeedBackWebActivity.class);
        assertOpens(settings.findViewById(R.id.tv_about_us), AboutUsActivity.class);
        assertOpens(settings.findViewById(R.id.tv_privacy_agreement), PrivacyActivity.class);
    }
}
