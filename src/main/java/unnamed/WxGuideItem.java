package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.power.leidiandianchiyouhua.R;
import com.talrobex.battery.business.clean.WxCleanActivity;

import org.json.JSONObject;

/**
 * The WeChat-clean guide. Its limits come from the remote "guide_wx" config (times per day,
 * minutes between pops, minutes after the last one ended); -1 means not configured.
 */
public class WxGuideItem extends GuideItem {
    public JSONObject config;
    public int maxTimes = -1;
    public int popIntervalMinutes = -1;
    public int finishIntervalMinutes = -1;

    /** Suggests cleaning WeChat; "clean now" opens the WeChat clean page. */
    public static class GuideDialog extends Dialog {
        public GuideDialog(final Activity activity) {
            super(activity, R.style.StartDialog);
            setContentView(R.layout.dialog_guide_wx);
            findViewById(R.id.btn_guide_wx_go).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.getInstance().onEvent("home_guide", "wx_go");
                    activity.startActivity(WxCleanActivity.newIntent());
                    dismiss();
                }
            });
            findViewById(R.id.iv_guide_wx_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }
}
