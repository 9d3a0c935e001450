package unnamed;

import static com.power.leidiandianchiyouhua.TabSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.power.leidiandianchiyouhua.R;
import com.talrobex.battery.home.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** The main screen offers a downloaded update at start and when told of one; "ignore" keeps it from coming back. */
@RunWith(RobolectricTestRunner.class)
public class UpdateOfferTest extends AppProcessTest {

    @Before
    public void noSharedDialog() {
        FlowSource.instance = null;
    }

    private static void downloaded(int versionCode, String shareCode) throws Exception {
        File apk = new File(UpdateFiles.getTargetPath());
        apk.getParentFile().mkdirs();
        Files.copy(new File("target/resources.ap_").toPath(), apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        UpgradeInfo flow = new UpgradeInfo();
        flow.versionCode = versionCode;
        flow.shareCode = shareCode;
        flow.changeLogs.add("新功能");
        flow.showable = true;
        flow.pending = true;
        flow.save();
    }

    @Test
    public void offeredAtStart() throws Exception {
        downloaded(198, "s198");
        startMain(MainActivity.TAB_HOME);
        assertTrue(FlowSource.instance.isShowing());
        assertFalse(UpdateFiles.getFlow().pending);
    }

    @Test
    public void offeredWhenToldThenIgnored() throws Exception {
        MainActivity main = startMain(MainActivity.TAB_HOME);
        assertEquals(null, FlowSource.instance);

        downloaded(198, "s198");
        main.sendBroadcast(new Intent("com.talrobex.cooling.downloaded").setPackage(main.getPackageName()));
        idle();
        FlowSource offer = FlowSource.instance;
        assertTrue(offer.isShowing());
        tap(offer.findViewById(R.id.tv_update_ignore));
        assertFalse(offer.isShowing());
        assertEquals("s198", PrefsUtil.getStringOrDefault("share_igorn_code", ""));

        ShadowDialog.reset();
        main.sendBroadcast(new Intent("com.talrobex.cooling.downloaded").setPackage(main.getPackageName()));
        idle();
        assertFalse(offer.isShowing());
    }
}
