package unnamed;

/**
 * Both points stay null until assigned.
 */
public class PointEvent {

    public ChargePoint charge;
    public ChargePoint disCharge;

    @Override
    public String toString() {
        return "PointEvent{" +
                "charge=" + charge +
                ", disCharge=" + disCharge +
                '}';
    }
}
