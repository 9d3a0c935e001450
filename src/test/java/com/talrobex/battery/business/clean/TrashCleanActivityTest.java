package com.talrobex.battery.business.clean;

import static com.power.leidiandianchiyouhua.AppsTestSupport.texts;
import static com.power.leidiandianchiyouhua.AppsTestSupport.waitFor;
import static com.talrobex.battery.business.clean.CleanTestSupport.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.talrobex.battery.business.result.CommonResultAnimActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The junk clean scans the storage, lists the categories, deletes the selection and opens the result (type 1). */
@RunWith(RobolectricTestRunner.class)
public class TrashCleanActivityTest extends AppProcessTest {

    @Test
    public void scanListsTheJunkAndCleanDeletesIt() throws Exception {
        Application app = CleanTestSupport.setUp();
        File root = Environment.getExternalStorageDirectory();
        File tmp = write(new File(root, "work/old.tmp"), 4096);
        File log = write(new File(root, "work/app.log"), 8192);
        File photo = write(new File(root, "DCIM/photo.jpg"), 1000);

        TrashCleanActivity page = Robolectric.buildActivity(TrashCleanActivity.class, TrashCleanActivity.newIntent()).setup().get();
        waitFor(() -> page.listLayout.getVisibility() == View.VISIBLE, 10000);
        assertTrue(texts(page.listView).toString(), texts(page.listView).contains("系统垃圾"));
        assertTrue(page.resultInfo.selectedSize >= 4096 + 8192);
        assertEquals(View.VISIBLE, page.cleanButton.getVisibility());

        // Opening the category shows its groups of files.
        page.listView.getChildAt(page.treeAdapter.displayNodes.indexOf(page.treeAdapter.roots.get(
                page.categoryList.indexOf(page.categoryList.stream().filter(c -> c.id == 36).findFirst().get())))).performClick();
        waitFor(() -> texts(page.listView).contains("临时文件"), 2000);
        assertTrue(texts(page.listView).contains("日志文件"));

        page.cleanButton.performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonResultAnimActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("extra_page_type", 0));
        assertTrue(next.getLongExtra("extra_trash_size", 0L) >= 4096 + 8192);
        assertFalse(tmp.exists());
        assertFalse(log.exists());
        assertTrue(photo.exists());
    }
}
