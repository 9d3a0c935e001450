/*
 * Applies a SaveMode's device settings through the adapter that ApkDownloader returns. The
 * constructor records whether the device lists any sensor of type 5. applyMode then writes the
 * settings in a fixed order: wifi only when the adapter state reports not available, then
 * brightness, screen timeout, CPU level, bluetooth, mobile data, GPS, and finally the master sync
 * flag.
 */
package unnamed;

import android.content.ContentResolver;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.talrobex.newbattery.model.SaveMode;

import java.util.List;
import java.util.Objects;

public class SaveModeController {
    public boolean supported;

    public SaveModeController() {
        List<Sensor> sensorList = ((SensorManager) AppUtils2.appContext.getSystemService("sensor")).getSensorList(5);
        // A null or empty sensor list leaves supported false.
        this.supported = sensorList != null && sensorList.size() > 0;
    }

    public void applyMode(SaveMode saveMode) {
        // A null mode is logged and ignored, and no setting is changed.
        if (saveMode == null) {
            Logger2.warn("BaseModeControler", "the mode will be applyed is null, so return!");
            return;
        }
        ModeSetter state = ApkDownloader.getSetter(AppUtils2.appContext);
        // The setter and the availability check come from two separate ApkDownloader lookups.
        if (!((SettingsAdapter) ApkDownloader.getSetterState(AppUtils2.appContext)).isAvailable()) {
            ((SettingsAdapter) state).settings.setWifiEnabled(saveMode.wifiEnabled);
        }
        ((SettingsAdapter) state).settings.setBrightness(saveMode.brightness);
        ((SettingsAdapter) state).settings.setScreenTimeout(saveMode.screenTimeout);
        ((SettingsAdapter) state).settings.setCpuLevel(saveMode.cpuLevel);
        ((SettingsAdapter) state).settings.setBluetoothEnabled(saveMode.bluetoothEnabled);
        ((SettingsAdapter) state).settings.setMobileDataEnabled(saveMode.mobileDataEnabled);
        ((SettingsAdapter) state).settings.setGpsEnabled(saveMode.gpsEnabled);
        boolean z = saveMode.syncEnabled;
        // A null settings object throws here, before sync is touched.
        Objects.requireNonNull(((SettingsAdapter) state).settings);
        try {
            // When sync should be on and already is, nothing is written. Otherwise the flag is set
            // to the requested value, which may turn it off. Exceptions are printed and not
            // rethrown.
            if (z && ContentResolver.getMasterSyncAutomatically()) {
                return;
            }
            ContentResolver.setMasterSyncAutomatically(z);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
