package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.talrobex.battery.business.local.LocalPushReceiver;

import org.json.JSONObject;

/**
 * Sets the local pushes up once per process: their thresholds and styles (LocalPushConfig, with
 * what the server sent under "local_push_config" in the default preferences) and the alarm that
 * wakes LocalPushReceiver every half hour.
 */
public class PushInit {
    public static final long CHECK_INTERVAL = AlarmManager.INTERVAL_HALF_HOUR;
    public static LocalPushConfig config;

    public static synchronized void init() {
        if (config != null) {
            return;
        }
        LocalPushConfig loaded = new LocalPushConfig();
        String json = PrefsUtil.getString("local_push_config");
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject object = new JSONObject(json);
                loaded.criticalTemp = object.optInt("critical_temp", loaded.criticalTemp);
                loaded.criticalRam = object.optDouble("critical_ram", loaded.criticalRam);
                loaded.criticalRubbish = object.optDouble("critical_rubbish", loaded.criticalRubbish);
                loaded.intervalTime = object.optInt("interval_time", loaded.intervalTime);
                loaded.tempPushStyle.parseJson(object.optJSONObject("temp_style"));
                loaded.ramPushStyle.parseJson(object.optJSONObject("ram_style"));
                loaded.rubbishPushStyle.parseJson(object.optJSONObject("rubbish_style"));
            } catch (Exception e) {
                Logger2.log("local_push", "config", e);
            }
        }
        config = loaded;
        Context context = AppUtils2.appContext;
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarm != null) {
            PendingIntent wake = PendingIntent.getBroadcast(context, 0, new Intent(context, LocalPushReceiver.class),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            alarm.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + CHECK_INTERVAL,
                    CHECK_INTERVAL, wake);
        }
    }
}
