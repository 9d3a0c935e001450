package unnamed;

import com.talrobex.function.battery.model.BatterPowerPoint;

/**
 * Both points stay null until assigned.
 */
public class PointEvent {

    public BatterPowerPoint charge;
    public BatterPowerPoint disCharge;

    @Override
    public String toString() {
        return "PointEvent{" +
                "charge=" + charge +
                ", disCharge=" + disCharge +
                '}';
    }
}
