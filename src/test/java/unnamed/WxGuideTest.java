package unnamed;

import static com.power.leidiandianchiyouhua.TabSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.power.leidiandianchiyouhua.R;
import com.talrobex.battery.business.clean.WxCleanActivity;
import com.talrobex.battery.home.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Home tab: the WeChat-clean guide on resume, free the first time, then as often as "guide_wx" allows. */
@RunWith(RobolectricTestRunner.class)
public class WxGuideTest extends AppProcessTest {

    private static Dialog guideOnNewHome() {
        startMain(MainActivity.TAB_HOME);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof WxGuideItem.GuideDialog && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void firstGuideThenThrottled() throws Exception {
        Dialog first = guideOnNewHome();
        tap(first.findViewById(R.id.btn_guide_wx_go));
        assertEquals(WxCleanActivity.newIntent().getComponent(), nextStarted().getComponent());
        assertFalse(first.isShowing());
        assertFalse(PrefsUtil.getBoolean("sp_key_guide_need_wx", true));

        // without a "guide_wx" config the guide does not come back
        ShadowDialog.reset();
        assertEquals(null, guideOnNewHome());

        // once a day by config
        storeRemoteConfig(new JSONObject().put("guide_wx",
                new JSONObject().put("times", 1).put("delta_pop", 0).put("delta_finish", 0)));
        Dialog second = guideOnNewHome();
        assertTrue(second != null);
        tap(second.findViewById(R.id.iv_guide_wx_close));
        assertEquals(1, PrefsUtil.getInt("sp_key_guide_wx_times", 0));
        ShadowDialog.reset();
        assertEquals(null, guideOnNewHome());
    }
}
