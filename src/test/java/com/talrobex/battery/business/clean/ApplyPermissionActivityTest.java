package com.talrobex.battery.business.clean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.power.leidiandianchiyouhua.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import unnamed.ClickDebouncer;

/** Without storage access the junk clean goes through the explainer, whose button asks for it and then opens the junk clean. */
@RunWith(RobolectricTestRunner.class)
public class ApplyPermissionActivityTest extends AppProcessTest {

    @Test
    public void explainerAsksForStorageThenOpensTheJunkClean() throws Exception {
        Application app = CleanTestSupport.setUp();
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        TrashCleanActivity clean = Robolectric.buildActivity(TrashCleanActivity.class, TrashCleanActivity.newIntent()).setup().get();
        Intent toExplainer = shadowOf(app).getNextStartedActivity();
        assertEquals(ApplyPermissionActivity.class.getName(), toExplainer.getComponent().getClassName());
        assertEquals(true, clean.isFinishing());

        ApplyPermissionActivity page = Robolectric.buildActivity(ApplyPermissionActivity.class, toExplainer).setup().get();
        assertEquals(app.getString(R.string.grant_permission), page.grantButton.getText().toString());
        ClickDebouncer.lastClickTime = 0;
        page.grantButton.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
        assertEquals(2019, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.onRequestPermissionsResult(2019, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(TrashCleanActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, page.isFinishing());
    }
}
