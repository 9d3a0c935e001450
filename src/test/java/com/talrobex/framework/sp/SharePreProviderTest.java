package com.talrobex.framework.sp;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.power.leidiandianchiyouhua.AppProcessTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PrefsUtil;

/** Another process writes and reads the app's prefs through "<applicationId>.provider.sp". */
@RunWith(RobolectricTestRunner.class)
public class SharePreProviderTest extends AppProcessTest {

    private static ContentValues values(int type, String key, String valueKey, Object value) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("key", key);
        values.put("file_name", "shared_by_process");
        if (value instanceof Integer) {
            values.put(valueKey, (Integer) value);
        } else if (value instanceof Boolean) {
            values.put(valueKey, (Boolean) value);
        } else if (value instanceof Double) {
            values.put(valueKey, (Double) value);
        } else {
            values.put(valueKey, (String) value);
        }
        return values;
    }

    @Test
    public void updateStoresAndInsertReadsBack() {
        Application app = RuntimeEnvironment.getApplication();
        PrefsUtil.preferencesCache.clear();
        ContentResolver resolver = app.getContentResolver();
        Uri uri = Uri.parse("content://" + app.getPackageName() + ".provider.sp");

        resolver.update(uri, values(3, "count", "value", 7), null, null);
        resolver.update(uri, values(2, "enabled", "value", true), null, null);
        resolver.update(uri, values(6, "ratio", "value", 0.25d), null, null);
        assertEquals(7, app.getSharedPreferences("shared_by_process", Context.MODE_PRIVATE).getInt("count", 0));

        assertEquals("7", resolver.insert(uri, values(3, "count", "value_def", 0)).getLastPathSegment());
        assertEquals("true", resolver.insert(uri, values(2, "enabled", "value_def", false)).getLastPathSegment());
        assertEquals("0.25", resolver.insert(uri, values(6, "ratio", "value_def", 1d)).getLastPathSegment());
        assertEquals("none", resolver.insert(uri, values(1, "missing", "value_def", "none")).getLastPathSegment());
    }
}
