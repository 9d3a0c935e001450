package unnamed;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;

import com.power.leidiandianchiyouhua.R;
import com.talrobex.battery.business.clean.MemoryBoostActivity;
import com.talrobex.battery.home.MainActivity;

import java.util.Locale;

/**
 * The memory push: when the memory in use reaches LocalPushConfig.criticalRam percent (switch
 * is_open_ram_push_switch), at most once a day, it suggests a boost and opens the boost page.
 */
public class WakePushHandler extends PushHandler {
    public int usedPercent;

    @Override
    public String getChannelId() {
        return "lds_boost_channel";
    }

    @Override
    public int getTitleRes() {
        return R.string.hardware_push_boost;
    }

    @Override
    public int getIconRes() {
        return R.drawable.icon_phone_cool;
    }

    @Override
    public String getPushTimeKey() {
        return "last_ram_push_time";
    }

    @Override
    public int getPushId() {
        return 4373;
    }

    @Override
    public CharSequence getTitle() {
        return AppUtils2.appContext.getString(R.string.push_ram_title);
    }

    @Override
    public CharSequence getContent() {
        return Html.fromHtml(AppUtils2.appContext.getString(R.string.push_ram_content, formatSizeText(usedPercent + "%")));
    }

    @Override
    public CharSequence formatContent(String formattedContent) {
        if (TextUtils.isEmpty(formattedContent) || !formattedContent.contains("%s")) {
            return super.formatContent(formattedContent);
        }
        return Html.fromHtml(String.format(Locale.CHINA, formattedContent, usedPercent + "%"));
    }

    @Override
    public Intent[] getIntents() {
        Intent boost = MemoryBoostActivity.createIntent();
        boost.putExtra("from_Local_push", true);
        return new Intent[]{MainActivity.newIntent(), boost};
    }

    @Override
    public LocalPushConfig.PushStyle getPushStyle() {
        return PushInit.config == null ? null : PushInit.config.ramPushStyle;
    }

    @Override
    public void onShown() {
        Analytics.getInstance().onEvent("push", "boost_show");
    }

    @Override
    public boolean isPushSwitchOpen() {
        return PrefsUtil.getBoolean("is_open_ram_push_switch", true);
    }

    @Override
    public long getLastCleanTime() {
        return PrefsUtil.getLong("sp_key_last_cleanprocess_time", 0L);
    }

    @Override
    public void pushIfReady() {
        long total = AppUtils2.getTotalMemKb();
        usedPercent = total <= 0 ? 0 : (int) ((total - AppUtils2.getFreeMemKb()) * 100 / total);
        double critical = PushInit.config == null ? 85 : PushInit.config.criticalRam;
        boolean full = usedPercent >= critical;
        Logger2.info("local_push", "内存: " + usedPercent + " >= " + critical + " : " + full);
        if (full && isPushSwitchOpen() && isOverIntervalDay() && isNotPushedToday() && isCorrectPushTime() && isScreenOn()) {
            sendPush();
        }
    }
}
