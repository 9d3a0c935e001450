package com.talrobex.battery.business.result;

import static com.power.leidiandianchiyouhua.AppsTestSupport.texts;
import static com.power.leidiandianchiyouhua.AppsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.talrobex.battery.business.clean.CleanTestSupport;
import com.talrobex.battery.business.clean.MemoryBoostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ClickDebouncer;

/** The finish animation goes on to the result page, whose cards open the other jobs. */
@RunWith(RobolectricTestRunner.class)
public class ResultFlowTest extends AppProcessTest {

    @Test
    public void animationLeadsToResultWhoseCardOpensTheBoost() throws Exception {
        Application app = CleanTestSupport.setUp();
        Bundle extras = new Bundle();
        extras.putLong("extra_trash_size", 5L * 1024 * 1024);
        extras.putInt("extra_page_type", 1);

        CommonResultAnimActivity anim = Robolectric.buildActivity(CommonResultAnimActivity.class,
                CommonResultAnimActivity.createIntent(app, extras)).setup().get();
        assertTrue(texts(anim.titleView.getRootView()).containsAll(java.util.Arrays.asList("清理完成", "已清理 5.00MB 垃圾")));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
        Intent toResult = shadowOf(app).getNextStartedActivity();
        assertEquals(CleanResultActivity.class.getName(), toResult.getComponent().getClassName());
        assertEquals(1, toResult.getIntExtra("extra_page_type", 0));

        CleanResultActivity result = Robolectric.buildActivity(CleanResultActivity.class, toResult).setup().get();
        waitFor(() -> result.resultList.getChildCount() > 0, 5000);
        assertEquals("垃圾清理", result.naviBar.titleView.getText().toString());
        assertTrue(texts(result.resultList).toString(), texts(result.resultList).contains("手机加速"));
        assertTrue(!texts(result.resultList).contains("垃圾清理"));

        int boostRow = -1;
        for (int i = 0; i < result.resultItems.size(); i++) {
            if (result.resultItems.get(i) instanceof unnamed.InfoCardItem
                    && "phone_speed".equals(((unnamed.InfoCardItem) result.resultItems.get(i)).type)) {
                boostRow = i;
            }
        }
        ClickDebouncer.lastClickTime = 0;
        result.resultList.findViewHolderForAdapterPosition(boostRow).itemView.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MemoryBoostActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(result.isFinishing());
    }
}
