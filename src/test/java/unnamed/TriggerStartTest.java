package unnamed;

import static com.power.leidiandianchiyouhua.TabSupport.app;
import static com.power.leidiandianchiyouhua.TabSupport.idleFor;
import static com.power.leidiandianchiyouhua.TabSupport.nextStarted;
import static com.power.leidiandianchiyouhua.TabSupport.online;
import static com.power.leidiandianchiyouhua.TabSupport.open;
import static com.power.leidiandianchiyouhua.TabSupport.tap;
import static com.talrobex.battery.business.battery.BatteryTestSupport.battery;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.power.leidiandianchiyouhua.R;
import com.talrobex.ad.cache.AdBridgeLoader;
import com.talrobex.ad.cache.AdTestSupport;
import com.talrobex.battery.SplashActivity;
import com.talrobex.battery.business.ad.TabSwitchAdManager;
import com.talrobex.battery.business.lockscreen.page.BaseLockActivity;
import com.talrobex.battery.business.lockscreen.page.LockScreenSettingActivity;
import com.talrobex.battery.business.lockscreen.view.ProgressBallView;
import com.talrobex.battery.home.MainActivity;
import com.talrobex.function.chargepop.BaseChargePopActivity;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * The triggers come from the start with a stored config. The lock-screen page opens on a
 * screen event and closes on its swipe, not with its setting off; the charge pop opens while
 * plugged in, not on battery nor with its switch off. Tab switches
 * show the interstitial and its second ad, no more, at most once per configured interval.
 */
@RunWith(RobolectricTestRunner.class)
public class TriggerStartTest extends AppProcessTest {

    /**
     * Stores the trigger configs and the ad positions (each loading style) as the servers' replies
     * are kept, then starts the app after consent and opens the main page it routes to.
     */
    private static MainActivity start(JSONObject triggers, String style, String... positions) throws Exception {
        AdTestSupport.init();
        JSONObject module3 = new JSONObject();
        for (String position : positions) {
            module3.put(position, new JSONObject(AdTestSupport.position(position, style)).get(position));
        }
        AdTestSupport.storeModules(AdTestSupport.ids(style, "interstitial".equals(style) ? 4 : 2, 30, "4000001"),
                AdTestSupport.rules(style, 30, 3), module3.toString());
        PrefsUtil.putString("key_condition_configs", triggers.toString(), "sp_mm_ad_times");
        PrefsUtil.putBoolean("sp_splash_go_clean", true, null);
        online(true);
        Robolectric.buildActivity(SplashActivity.class,
                app().getPackageManager().getLaunchIntentForPackage(app().getPackageName())).setup();
        idleFor(4000);
        Intent main = null;
        for (Intent next = nextStarted(); next != null; next = nextStarted()) {
            if (next.getComponent() != null && MainActivity.class.getName().equals(next.getComponent().getClassName())) {
                main = next;
            }
        }
        return open(main, MainActivity.class);
    }

    /** The next page the app starts within 3 s, or null. */
    private static Intent startedWithin3s() throws Exception {
        long end = System.currentTimeMillis() + 3000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            idleFor(10);
            next = nextStarted();
            Thread.sleep(20);
        }
        return next;
    }

    private static void screenOff() {
        shadowOf(app().getSystemService(PowerManager.class)).setIsInteractive(false);
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
    }

    @Test
    public void lockScreenPageOpensOnScreenOffAndClosesOnSwipe() throws Exception {
        battery(45, 0, 312, 4200);
        start(new JSONObject().put("lock_screen_key", new JSONObject()), "feed", "lock_screen_banner");
        // the trigger keeps five minutes between two pages
        idleFor(301_000);
        screenOff();
        Intent lock = startedWithin3s();
        assertEquals(BaseLockActivity.class.getName(), lock.getComponent().getClassName());
        shadowOf(app().getSystemService(PowerManager.class)).setIsInteractive(true);
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));

        BaseLockActivity page = open(lock, BaseLockActivity.class);
        assertEquals("电量", ((TextView) page.findViewById(R.id.tv_battery)).getText().toString());
        assertEquals("45%", ((ProgressBallView) page.findViewById(R.id.progress_battery)).progressText.getText().toString());
        long t = SystemClock.uptimeMillis();
        page.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 1500, 0));
        page.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 500, 1300, 0));
        page.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 500, 1000, 0));
        idleFor(10);
        assertTrue(page.isFinishing());

        // the user turns the lock screen off in its setting: the next screen-off opens nothing
        LockScreenSettingActivity setting = open(new Intent(app(), LockScreenSettingActivity.class), LockScreenSettingActivity.class);
        tap(setting.switchImage);
        idleFor(301_000);
        screenOff();
        assertNull(startedWithin3s());
    }

    @Test
    public void chargePopOpensWhilePluggedInWithItsSwitchOn() throws Exception {
        battery(57, 0, 300, 4200);
        start(new JSONObject(), "feed", "charge_pop_banner");
        app().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        assertNull("on battery", startedWithin3s());

        battery(57, BatteryManager.BATTERY_PLUGGED_AC, 300, 4200);
        app().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        Intent pop = startedWithin3s();
        assertEquals(BaseChargePopActivity.class.getName(), pop.getComponent().getClassName());

        // switched off on the pop's setting page
        BaseChargePopActivity page = open(pop, BaseChargePopActivity.class);
        tap(page.findViewById(R.id.charge_pop_setting));
        tap(page.viewState.switchView);
        assertFalse(PrefsUtil.getBooleanFrom("warm_protect", true, "c_s_f"));
        app().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        assertNull(startedWithin3s());
    }

    /** Shows of the tab-switch ads, as the loader reports them to Umeng under "tab_ad". */
    private static int tabAdShows() {
        int shows = 0;
        synchronized (MobclickAgent.eventCounts) {
            for (Map.Entry<String, Integer> event : MobclickAgent.eventCounts.entrySet()) {
                if (event.getKey().startsWith("tab_ad_interstitial_show_")) {
                    shows += event.getValue();
                }
            }
        }
        return shows;
    }

    @Test
    public void tabSwitchShowsTheInterstitialAndItsSecondOncePerInterval() throws Exception {
        MainActivity main = start(new JSONObject().put("tab_switch_key", new JSONObject().put("interval", 60)),
                "interstitial", "home_pop_chaping", "interstitial_ad_post");
        TabSwitchAdManager ads = main.tabSwitchAdManager;
        // the phone has been up for longer than the interval
        idleFor(60_000);
        // interstitials wait in the cache, as the app's preloads leave them
        AdBridgeLoader preloads = new AdBridgeLoader(null);
        preloads.adPosition = "home_pop_chaping";
        preloads.context = main;
        for (int i = 0; i < 3; i++) {
            preloads.preload();
        }
        assertTrue(AdTestSupport.waitFor(() -> AdTypeCache.interstitialCache.size() >= 3));
        MobclickAgent.eventCounts.clear();
        tap(main.findViewById(R.id.selector_toolbox));
        assertTrue("the interstitial shows and closes", AdTestSupport.waitFor(() -> ads.lastShowTime > 0));
        long shown = ads.lastShowTime;
        // the second ad follows the first; closing it shows nothing more
        assertTrue(AdTestSupport.waitFor(() -> tabAdShows() >= 2));
        idleFor(3000);
        assertEquals(2, tabAdShows());

        tap(main.findViewById(R.id.selector_setting));
        idleFor(2000);
        assertEquals("within the interval", shown, ads.lastShowTime);

        idleFor(60_000);
        tap(main.findViewById(R.id.selector_toolbox));
        assertTrue("after the interval", AdTestSupport.waitFor(() -> ads.lastShowTime > shown));
    }
}
