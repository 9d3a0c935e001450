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
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.qihoo.cleandroid.cleanwx.sdk.model.CategoryInfo;
import com.ralrobex.sdk.wxqq.BaseSpecialCleanDetailTabActivity;
import com.ralrobex.sdk.wxqq.SpecialCleanFragment;
import com.talrobex.battery.business.result.CommonResultAnimActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The WeChat clean scans WeChat's folders, lists the categories, deletes chosen files
 * of a category on its detail page, cleans the selected categories and opens the result (type 3).
 */
@RunWith(RobolectricTestRunner.class)
public class WxCleanActivityTest extends AppProcessTest {

    @Test
    public void scanListsCategoriesAndCleanDeletesTheSelection() throws Exception {
        Application app = CleanTestSupport.setUp();
        CleanTestSupport.openedBefore(WxCleanActivity.class);
        File wx = new File(Environment.getExternalStorageDirectory(), "tencent/MicroMsg");
        File log = write(new File(wx, "xlog/run.xlog"), 3000);
        File sns = write(new File(wx, "a1b2c3/sns/feed.dat"), 5000);
        File photo = write(new File(wx, "a1b2c3/image2/ab/photo.jpg"), 7000);
        File video = write(new File(wx, "a1b2c3/video/clip.mp4"), 9000);

        // The toolbox entry goes through the storage permission page with this page as the jump.
        Intent entry = WxCleanActivity.newIntent();
        assertEquals(ApplyPermissionActivity.class.getName(), entry.getComponent().getClassName());
        Intent jump = entry.getParcelableExtra("extra_key_jump");
        WxCleanActivity page = Robolectric.buildActivity(WxCleanActivity.class, jump).setup().get();
        waitFor(() -> page.getSupportFragmentManager().findFragmentById(com.ralrobex.sdk.R.id.wx_container) instanceof SpecialCleanFragment, 10000);
        SpecialCleanFragment list = (SpecialCleanFragment) page.getSupportFragmentManager().findFragmentById(com.ralrobex.sdk.R.id.wx_container);
        RecyclerView rows = list.getView().findViewById(com.ralrobex.sdk.R.id.wx_clean_list);
        waitFor(() -> rows.getChildCount() == 4, 2000);
        assertTrue(texts(rows).toString(), texts(rows).containsAll(java.util.Arrays.asList("垃圾文件", "朋友圈缓存", "聊天图片", "聊天视频")));

        // The chat images open on their detail page, where the photo is chosen and deleted.
        int images = indexOf(list, 6);
        rows.getChildAt(images).performClick();
        Intent detailIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(BaseSpecialCleanDetailTabActivity.ACTION_DETAIL, detailIntent.getAction());
        detailIntent.setClass(app, SpecialCleanDetailTabActivity.class);
        SpecialCleanDetailTabActivity detail = Robolectric.buildActivity(SpecialCleanDetailTabActivity.class, detailIntent).setup().get();
        RecyclerView files = detail.findViewById(com.ralrobex.sdk.R.id.wx_detail_list);
        waitFor(() -> files.getChildCount() == 1, 2000);
        assertTrue(texts(files).contains("photo.jpg"));
        files.getChildAt(0).findViewById(com.ralrobex.sdk.R.id.wx_trash_check).performClick();
        detail.deleteButton.performClick();
        waitFor(() -> !photo.exists(), 2000);
        detail.finish();

        // Back on the list the video stays unchosen; the clean deletes the cache categories.
        list.refresh();
        assertFalse(((CheckBox) rows.getChildAt(indexOf(list, 7)).findViewById(com.ralrobex.sdk.R.id.wx_item_check)).isChecked());
        list.cleanButton.performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonResultAnimActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("extra_page_type", 0));
        assertEquals(3000 + 5000, next.getLongExtra("extra_trash_size", 0L));
        assertFalse(log.exists());
        assertFalse(sns.exists());
        assertTrue(video.exists());
    }

    private static int indexOf(SpecialCleanFragment list, int categoryId) {
        for (int i = 0; i < list.adapter.categories.size(); i++) {
            CategoryInfo info = list.adapter.categories.get(i);
            if (info.id == categoryId) {
                return i;
            }
        }
        throw new AssertionError("no category " + categoryId);
    }
}
