package com.talrobex.battery.business.clean;

import static com.power.leidiandianchiyouhua.AppsTestSupport.texts;
import static com.power.leidiandianchiyouhua.AppsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;

import com.power.leidiandianchiyouhua.AppProcessTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The repeat-file page finds files with the same content, recommends the copies that
 * are safe to delete, and deletes the selected ones with progress.
 */
@RunWith(RobolectricTestRunner.class)
public class RepeatFileActivityTest extends AppProcessTest {

    @Test
    public void scanGroupsCopiesAndCleanDeletesTheRecommended() throws Exception {
        CleanTestSupport.setUp();
        CleanTestSupport.openedBefore(RepeatFileActivity.class);
        File root = Environment.getExternalStorageDirectory();
        File original = write(new File(root, "DCIM/Camera/trip.jpg"), 'a');
        File received = write(new File(root, "Download/trip.jpg"), 'a');
        File report = write(new File(root, "Documents/report.pdf"), 'b');
        File reportCopy = write(new File(root, "Documents/old/report.pdf"), 'b');
        File single = write(new File(root, "Documents/notes.txt"), 'c');

        RepeatFileActivity page = Robolectric.buildActivity(RepeatFileActivity.class, RepeatFileActivity.newIntent()).setup().get();
        waitFor(() -> page.resultLayout.getVisibility() == View.VISIBLE, 20000);
        assertEquals(2, page.fileTask.groups.size());
        assertEquals(1, page.fileTask.wrappers.size());
        assertEquals(received.getAbsolutePath(), page.fileTask.wrappers.get(0).fileInfo.path);
        assertEquals(2, page.fragments.size());
        assertEquals(0, page.viewPager.getCurrentItem());
        // The recommended copy is preselected.
        assertEquals(1, page.fileTask.stats.selectedCount);
        assertTrue(texts(page.pageIndicator).contains("推荐清理"));

        page.cleanButton.performClick();
        waitFor(() -> page.doneLayout.getVisibility() == View.VISIBLE, 20000);
        assertFalse(received.exists());
        assertTrue(original.exists());
        assertTrue(report.exists());
        assertTrue(reportCopy.exists());
        assertTrue(single.exists());
        assertEquals(1, page.fileTask.scanResult.count);
        assertTrue(page.doneText.getText().toString().startsWith("已删除 1 个重复文件"));
        assertEquals(1, page.fileTask.groups.size());
    }

    private static File write(File file, char fill) throws Exception {
        file.getParentFile().mkdirs();
        byte[] data = new byte[4096];
        java.util.Arrays.fill(data, (byte) fill);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }
}
