package com.power.leidiandianchiyouhua.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.power.leidiandianchiyouhua.R;
import com.talrobex.battery.home.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The main page's tabs switch by tap; Home follows the battery broadcast, Toolbox shows its
 * six shortcuts and built-in list, Settings its six rows; the video tab stays hidden without its flag.
 */
@RunWith(RobolectricTestRunner.class)
public class StartMainTabsTest extends AppProcessTest {

    @After
    public void tearDown() {
        StartTestSupport.resetProcessState();
    }

    @Test
    public void tabsSwitchAndShowTheirContent() {
        StartTestSupport.acceptPrivacy();
        StartTestSupport.sendBattery(85, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartTestSupport.idle(1000);

        assertEquals(View.GONE, main.findViewById(R.id.selector_video).getVisibility());
        assertEquals(3, main.fragmentList.size());
        assertEquals("85%", ((TextView) main.findViewById(R.id.tv_power_ratio)).getText().toString());
        assertEquals(main.getString(R.string.main_fragment_status_best),
                ((TextView) main.findViewById(R.id.tv_power_consumption_status)).getText().toString());

        StartTestSupport.sendBattery(40, false);
        StartTestSupport.idle(1000);
        assertEquals("40%", ((TextView) main.findViewById(R.id.tv_power_ratio)).getText().toString());
        assertEquals(main.getString(R.string.high_power_consumption),
                ((TextView) main.findViewById(R.id.tv_power_consumption_status)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_home_one_click_power_saving).getVisibility());

        StartTestSupport.tap(main.findViewById(R.id.selector_toolbox));
        assertEquals(1, main.viewPager.getCurrentItem());
        assertEquals(MainActivity.TAB_TOOLBOX, main.currentTabTag);
        RecyclerView list = main.findViewById(R.id.toolbox_list);
        assertEquals(1 + 4, list.getAdapter().getItemCount());
        for (int id : new int[]{R.id.ll_phone_acceleration, R.id.ll_battery_cooling, R.id.ll_notification_bar_cleanup,
                R.id.ll_trash_cleanup, R.id.ll_wx_clean, R.id.ll_battery_monitoring}) {
            assertTrue(list.findViewById(id) != null);
        }
        assertEquals(main.getString(R.string.toolbox_one_key_speed), main.toolBoxFragment.items.get(0).title);

        StartTestSupport.tap(main.findViewById(R.id.selector_setting));
        assertEquals(2, main.viewPager.getCurrentItem());
        for (int id : new int[]{R.id.tv_download_center, R.id.tv_application_upgrade, R.id.tv_function_settings,
                R.id.tv_customer_feedback, R.id.tv_about_us, R.id.tv_privacy_agreement}) {
            assertTrue(main.settingsFragment.getView().findViewById(id).isShown());
        }

        StartTestSupport.tap(main.findViewById(R.id.selector_home));
        assertEquals(0, main.viewPager.getCurrentItem());
        assertTrue(main.homeTab.isSelected());
        assertTrue(!main.settingTab.isSelected());
    }
}
