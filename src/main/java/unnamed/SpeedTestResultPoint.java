/*
 * Supplies a network speed test result as parameters for the module config named
 * "IosNetWorkSpeedPointIn". When the reply succeeds with a non-empty "data" string, it shows that
 * text in the result activity's tip view. buildParams gathers the measured values plus the current
 * connection type, and onConfigUpdated handles the reply and always returns true.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.talrobex.function.speed.BaseSpeedTestResultActivity;
import com.talrobex.function.speed.data.SpeedTestResultData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网速测试结果打点
 *
 */
public class SpeedTestResultPoint extends ModuleConfigTask {
    public final BaseSpeedTestResultActivity activity;
    public final SpeedTestResultData data;

    public SpeedTestResultPoint(BaseSpeedTestResultActivity activity, SpeedTestResultData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public String getModuleName() {
        return "IosNetWorkSpeedPointIn";
    }

    @Override
    public boolean onConfigUpdated(boolean success, JSONObject properties) {
        Logger2.log("speed_test", success + ", " + properties);
        if (success && properties != null) {
            // A missing "data" field gives "", which leaves the tip view unchanged.
            String adTip = properties.optString("data", "");
            if (!TextUtils.isEmpty(adTip)) {
                activity.resultTip.setText(adTip);
                activity.resultTip.setVisibility(View.VISIBLE);
            }
        }
        return true;
    }

    @Override
    public JSONObject buildParams() {
        JSONObject object = new JSONObject();
        try {
            object.put("ip", data.ip);
            object.put("operatorType", data.operatorType);
            object.put("operatorName", data.operatorName);
            // Wi-Fi is reported as "wifi"; otherwise the mobile network type from AppUtils2 is
            // sent.
            object.put("cellularType", AppUtils2.isWifiConnected() ? "wifi" : AppUtils2.getNetworkType());
            object.put("province", data.province);
            object.put("city", data.city);
            object.put("ping", data.ping);
            object.put("ostRate", data.ostRate);
            object.put("shake", data.shake);
            object.put("downloadSpeed", data.downloadSpeed);
            // Sizes go through AppUtils2.toMb, while speeds are sent as stored.
            object.put("downloadSize", AppUtils2.toMb(data.downloadSize));
            object.put("uploadSpeed", data.uploadSpeed);
            object.put("uploadSize", AppUtils2.toMb(data.uploadSize));
        } catch (JSONException ignored) {
        }
        return object;
    }
}
