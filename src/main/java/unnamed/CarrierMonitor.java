package unnamed;

import com.talrobex.newbattery.pctrl.monitor.Carrier;

/**
 * Watches device state and reports each change by type (18: battery changed).
 */
public interface CarrierMonitor {
    int TYPE_BATTERY = 18;

    interface CarrierResultListener {
        void onCarrierResult(int type, Carrier carrier);
    }

    interface CarrierChangeListener {
        void onCarrierUpdated(Carrier carrier);

        void onCarrierChanged(int type, Carrier carrier);
    }
}
