package com.talrobex.newbattery.pctrl.batterystate;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A battery reading; it crosses the battery-state binder, hence Parcelable.
 */
public class BatteryInfo implements Parcelable {
    /** Charge level in percent, 0..100. */
    public int level;
    /** Full scale of level (100 from the system broadcast). */
    public int scale = 100;
    /** Degrees Celsius. */
    public float temperature;
    /** Millivolts. */
    public int voltage;
    public String technology;

    public BatteryInfo() {
    }

    public BatteryInfo(Parcel in) {
        level = in.readInt();
        scale = in.readInt();
        temperature = in.readFloat();
        voltage = in.readInt();
        technology = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(level);
        dest.writeInt(scale);
        dest.writeFloat(temperature);
        dest.writeInt(voltage);
        dest.writeString(technology);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BatteryInfo> CREATOR = new Creator<BatteryInfo>() {
        @Override
        public BatteryInfo createFromParcel(Parcel source) {
            return new BatteryInfo(source);
        }

        @Override
        public BatteryInfo[] newArray(int size) {
            return new BatteryInfo[size];
        }
    };
}
