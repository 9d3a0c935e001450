/*
 * Builds a JSON object with the device id and MAC read through Umeng's DeviceConfig and writes it
 * to the debug log; a null context returns at once.
 */
package unnamed;

import android.content.Context;

import com.umeng.commonsdk.statistics.common.DeviceConfig;

import org.json.JSONObject;

public class UmengDeviceLogger {
    public static boolean logged = false;

    public static void logDeviceInfo(Context context) {
        if (context == null)
            return;

        try {
            JSONObject deviceObj = new JSONObject();
            String deviceId;
            // A failure reading the id falls back to an empty id so the MAC is still logged, and
            // any other exception is swallowed by the outer catch.
            try {
                deviceId = DeviceConfig.getDeviceIdForGeneral(context);
            } catch (Exception e) {
                e.printStackTrace();
                deviceId = "";
            }
            deviceObj.put("device_id", deviceId);
            deviceObj.put("mac", DeviceConfig.getMac(context));
            Logger2.debug("Umeng", "deviceInfo: " + deviceObj.toString());
        } catch (Exception e) {
            // ignore
        }
    }
}
