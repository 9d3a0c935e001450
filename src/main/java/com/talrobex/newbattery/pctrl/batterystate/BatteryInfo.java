package com.talrobex.newbattery.pctrl.batterystate;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A battery reading; it crosses the battery-state binder, hence Parcelable.
 */
public class BatteryInfo implements Parcelable {
    /** Charge level in percent, 0..100. */
    public int level;

    public BatteryInfo() {
    }

    public BatteryInfo(Parcel in) {
        level = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(level);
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
