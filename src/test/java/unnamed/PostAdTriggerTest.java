package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.ViewGroup;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.talrobex.ad.cache.AdTestSupport;
import com.talrobex.function.mm.ui.BaseGeneralPostActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;

/**
 * The charger is plugged in; the power-connected trigger loads its ads,
 * has only a post-page ad (no pop-page position configured) and hands over to the post trigger,
 * which opens BaseGeneralPostActivity; the page shows the trigger's ad.
 */
@RunWith(RobolectricTestRunner.class)
public class PostAdTriggerTest extends AppProcessTest {

    @Test
    public void chargerTriggerOpensThePostPageWithItsAd() throws Exception {
        Application app = AdTestSupport.init();
        // The post page keeps 10 s between two pages; the device has been up for a while.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        AdTestSupport.storeModules(AdTestSupport.ids("feed", 2, 30, "gdt-feed-1"),
                AdTestSupport.rules("feed", 30, 0), AdTestSupport.position("general_post_ad", "feed"));

        // the start creates the triggers that the stored config names
        PrefsUtil.putString("key_condition_configs", new JSONObject().put("post_trigger_key", new JSONObject())
                .put("power_connected_key", new JSONObject().put("interval", 0)).toString(), "sp_mm_ad_times");
        AppBootstrap.initProcess();

        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        Intent[] started = new Intent[1];
        assertTrue("the post page opens", AdTestSupport.waitFor(() -> {
            started[0] = shadowOf(app).getNextStartedActivity();
            return started[0] != null;
        }));
        assertEquals(BaseGeneralPostActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("power_connected_key", started[0].getStringExtra("extra_trigger_type"));

        BaseGeneralPostActivity page = Robolectric.buildActivity(BaseGeneralPostActivity.class, started[0]).setup().get();
        assertTrue(!page.isFinishing());
        assertEquals("power_connected_key", page.triggerType);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup container = page.adContainer;
        assertTrue("the trigger's post ad shows", AdTestSupport.waitFor(() -> container.getChildCount() > 0));
    }
}
