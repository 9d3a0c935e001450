package com.talrobex.battery.business.battery;

import static com.power.leidiandianchiyouhua.TabSupport.nextStarted;
import static com.power.leidiandianchiyouhua.TabSupport.open;
import static com.power.leidiandianchiyouhua.TabSupport.tap;
import static com.talrobex.battery.business.battery.BatteryTestSupport.battery;
import static com.talrobex.battery.business.battery.BatteryTestSupport.fromHome;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.BatteryManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.power.leidiandianchiyouhua.R;
import com.talrobex.newbattery.service.OptCoreService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * What the core service records from the battery broadcasts shows as the day's line
 * in the history, and the day opens its detail under the extra "'KEY".
 */
@RunWith(RobolectricTestRunner.class)
public class BatteryHistoryTest extends AppProcessTest {

    @Test
    public void recordedDayAndItsDetail() {
        Intent infoIntent = fromHome(R.id.ll_battery_monitoring);
        battery(50, 0, 300, 4000);
        Robolectric.buildService(OptCoreService.class).create().startCommand(0, 1);
        battery(50, BatteryManager.BATTERY_PLUGGED_AC, 300, 4100);
        battery(52, BatteryManager.BATTERY_PLUGGED_AC, 310, 4150);
        battery(60, BatteryManager.BATTERY_PLUGGED_AC, 320, 4200);
        battery(60, 0, 320, 4200);
        battery(59, 0, 315, 4180);

        MonitorBatteryInfoActivity info = open(infoIntent, MonitorBatteryInfoActivity.class);
        tap(info.findViewById(R.id.battery_info_history));
        BatteryHistoryActivity history = open(nextStarted(), BatteryHistoryActivity.class);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        LinearLayout list = history.findViewById(R.id.battery_history_list);
        assertEquals(1, list.getChildCount());
        TextView day = (TextView) list.getChildAt(0);
        assertEquals(today + " 充电1次 充入10% 耗电1%", day.getText().toString());

        tap(day);
        Intent detailIntent = nextStarted();
        assertEquals(MonitorBatteryHistoryActivity.class.getName(), detailIntent.getComponent().getClassName());
        assertEquals(today, detailIntent.getStringExtra("'KEY"));
        MonitorBatteryHistoryActivity detail = open(detailIntent, MonitorBatteryHistoryActivity.class);
        assertEquals(today + " 充电1次 充入10% 耗电1%",
                ((TextView) detail.findViewById(R.id.battery_detail_summary)).getText().toString());
        LinearLayout points = detail.findViewById(R.id.battery_detail_points);
        assertEquals(6, points.getChildCount());
        assertEquals(true, ((TextView) points.getChildAt(2)).getText().toString().endsWith("52% 充电中"));
    }
}
