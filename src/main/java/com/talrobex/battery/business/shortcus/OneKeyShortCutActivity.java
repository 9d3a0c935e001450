package com.talrobex.battery.business.shortcus;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.power.leidiandianchiyouhua.R;
import com.talrobex.battery.business.clean.CoolingDownActivity;
import com.talrobex.battery.business.clean.MemoryBoostActivity;
import com.talrobex.framework.base.BaseFrameActivity;

import unnamed.AppUtils2;
import unnamed.PrefsUtil;

/**
 * One-key shortcut (type 0 speed, 1 cooling): offers a home-screen shortcut for it once, then
 * runs it. The shortcut itself opens this page again, which then only runs the action.
 */
public class OneKeyShortCutActivity extends BaseFrameActivity {
    public static final String EXTRA_TYPE = "shortcut_type";
    public static final String[] CREATED_KEYS = {"shortcut_memory_clear_created", "shortcut_talrobex_one_key_cooling_created"};

    public static Intent createIntent(int type) {
        Intent intent = new Intent(AppUtils2.appContext, OneKeyShortCutActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra(EXTRA_TYPE, type);
        AppUtils2.setNewTaskFlag(intent);
        return intent;
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        int type = getIntent().getIntExtra(EXTRA_TYPE, 0) == 1 ? 1 : 0;
        if (!PrefsUtil.getBoolean(CREATED_KEYS[type], false) && ShortcutManagerCompat.isRequestPinShortcutSupported(this)) {
            ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(this, "one_key_" + type)
                    .setShortLabel(getString(type == 0 ? R.string.shortcut_one_key_speed : R.string.shortcut_one_key_cooling))
                    .setIcon(IconCompat.createWithResource(this, R.mipmap.ic_launcher))
                    .setIntent(createIntent(type))
                    .build();
            if (ShortcutManagerCompat.requestPinShortcut(this, shortcut, null)) {
                PrefsUtil.putBoolean(CREATED_KEYS[type], true, null);
                AppUtils2.showToast(R.string.shortcut_added);
            }
        }
        startActivity(type == 0 ? MemoryBoostActivity.createIntent() : CoolingDownActivity.createIntent());
        finish();
    }
}
