package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.talrobex.ad.cache.AdTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.List;

/**
 * Issue 6 job 4 (triggers): switching the charge pop on creates the "charge_pop_key" trigger; on
 * unlock, with its ad position configured, it asks the main screen to open the charge pop page.
 * Switched off, it stays quiet.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargePopTriggerTest extends AppProcessTest {

    @After
    public void tearDown() {
        BaseGeneralAd trigger = TriggerManager.getInstance().getTrigger("charge_pop_key");
        if (trigger != null) {
            trigger.pauseTrigger();
        }
        TriggerManager.getInstance().triggers.clear();
    }

    private int chargePopRequests(Application app) {
        int count = 0;
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (Intent intent : sent) {
            if ((AppUtils2.appContext + "open_charge_pop_activity_action").equals(intent.getAction())) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void switchOnCreatesTheTriggerWhichPopsOnUnlock() throws Exception {
        Application app = AdTestSupport.init();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        AdTestSupport.storeModules(AdTestSupport.ids("feed", 2, 30, "gdt-feed-1"),
                AdTestSupport.rules("feed", 30, 0), AdTestSupport.position("charge_pop_banner", "feed"));

        new ChargeOpenHandler().apply(true);
        assertNotNull(TriggerManager.getInstance().getTrigger("charge_pop_key"));

        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, chargePopRequests(app));

        new ChargeOpenHandler().apply(false);
        assertTrue(!PrefsUtil.getBooleanFrom("warm_protect", true, "c_s_f"));
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, chargePopRequests(app));
    }
}
