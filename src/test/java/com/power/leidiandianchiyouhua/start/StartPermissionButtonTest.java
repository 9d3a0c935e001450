package com.power.leidiandianchiyouhua.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.power.leidiandianchiyouhua.R;
import com.talrobex.battery.home.MainActivity;
import com.talrobex.watchdog.permission.ui.AbsOneKeyPermissionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** With permissions missing the main page shows the warning button, which opens the one-key permission page. */
@RunWith(RobolectricTestRunner.class)
public class StartPermissionButtonTest extends AppProcessTest {

    @After
    public void tearDown() {
        StartTestSupport.resetProcessState();
    }

    @Test
    public void warningButtonOpensPermissionPage() {
        StartTestSupport.acceptPrivacy();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View button = main.findViewById(R.id.ib_permission_warn);
        assertEquals(View.VISIBLE, button.getVisibility());
        StartTestSupport.startedActivities();

        StartTestSupport.tap(button);

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AbsOneKeyPermissionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("src_icon", next.getStringExtra(AbsOneKeyPermissionActivity.EXTRA_SRC));
        assertFalse(next.getBooleanExtra(AbsOneKeyPermissionActivity.EXTRA_AUTO_REQUEST, true));
        AbsOneKeyPermissionActivity page = Robolectric.buildActivity(AbsOneKeyPermissionActivity.class, next).setup().get();
        assertEquals(3, ((android.view.ViewGroup) page.findViewById(R.id.ll_permission_items)).getChildCount());
    }
}
