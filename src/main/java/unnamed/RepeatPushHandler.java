package unnamed;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;

import com.power.leidiandianchiyouhua.R;
import com.talrobex.battery.business.clean.CoolingDownActivity;
import com.talrobex.battery.home.MainActivity;

import java.util.Locale;

/**
 * The high-temperature push: when the battery is at or above LocalPushConfig.criticalTemp (switch
 * is_open_cool_push_switch), at most once a day, it suggests cooling down and opens the cooling page.
 */
public class RepeatPushHandler extends PushHandler {
    public float temperature;

    @Override
    public String getChannelId() {
        return "lds_cool_channel";
    }

    @Override
    public int getTitleRes() {
        return R.string.hardware_push_cool;
    }

    @Override
    public int getIconRes() {
        return R.drawable.icon_phone_cool;
    }

    @Override
    public String getPushTimeKey() {
        return "last_temp_push_time";
    }

    @Override
    public int getPushId() {
        return 4372;
    }

    @Override
    public CharSequence getTitle() {
        return AppUtils2.appContext.getString(R.string.push_temp_title);
    }

    @Override
    public CharSequence getContent() {
        return Html.fromHtml(AppUtils2.appContext.getString(R.string.push_temp_content,
                formatSizeText(String.format(Locale.CHINA, "%.1f°C", temperature))));
    }

    @Override
    public CharSequence formatContent(String formattedContent) {
        if (TextUtils.isEmpty(formattedContent) || !formattedContent.contains("%s")) {
            return super.formatContent(formattedContent);
        }
        return Html.fromHtml(String.format(Locale.CHINA, formattedContent, String.format(Locale.CHINA, "%.1f°C", temperature)));
    }

    @Override
    public Intent[] getIntents() {
        Intent cooling = CoolingDownActivity.createIntent();
        cooling.putExtra("from_Local_push", true);
        return new Intent[]{MainActivity.newIntent(), cooling};
    }

    @Override
    public LocalPushConfig.PushStyle getPushStyle() {
        return PushInit.config == null ? null : PushInit.config.tempPushStyle;
    }

    @Override
    public void onShown() {
        Analytics.getInstance().onEvent("push", "cool_show");
    }

    @Override
    public boolean isPushSwitchOpen() {
        return PrefsUtil.getBoolean("is_open_cool_push_switch", true);
    }

    @Override
    public long getLastCleanTime() {
        return PrefsUtil.getLong("sp_key_last_cooling_time", 0L);
    }

    @Override
    public void pushIfReady() {
        temperature = BatteryUtils.getTemperature() / 10f;
        int critical = PushInit.config == null ? 35 : PushInit.config.criticalTemp;
        boolean hot = temperature >= critical;
        Logger2.info("local_push", "温度: " + temperature + " >= " + critical + " : " + hot);
        if (hot && isPushSwitchOpen() && isOverIntervalDay() && isNotPushedToday() && isCorrectPushTime() && isScreenOn()) {
            sendPush();
        }
    }
}
