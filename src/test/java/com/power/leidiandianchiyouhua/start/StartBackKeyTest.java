package com.power.leidiandianchiyouhua.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.power.leidiandianchiyouhua.R;
import com.talrobex.battery.home.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ExitDialog;
import unnamed.PrefsUtil;

/**
 * Back on the main page first offers the keep-the-user dialog; within two minutes of it,
 * with no exit ad, one back shows the hint and a second back leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class StartBackKeyTest extends AppProcessTest {

    @After
    public void tearDown() {
        StartTestSupport.resetProcessState();
    }

    @Test
    public void backShowsExitDialogThenDoubleBackLeaves() {
        StartTestSupport.acceptPrivacy();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitDialog);
        assertTrue(dialog.isShowing());
        assertEquals(1, ((ExitDialog) dialog).showType);
        assertEquals(main.getString(R.string.exit_dialog_clean_btn_text), ((ExitDialog) dialog).actionButton.getText().toString());
        assertTrue(PrefsUtil.getLongFrom("last_exit_dialog_show_time", 0L, "app") > 0L);
        dialog.dismiss();

        main.onBackPressed();
        assertEquals(main.getString(R.string.quithint), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
