package com.talrobex.newbattery.antivirus.autostart;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An app the intelligent sleep keeps track of (a row of intelligent_sleep_bd): its package, how it
 * is handled (extra), whether the user set that (userForce) and when it was last seen.
 */
public class IntelligentSleepBean implements Parcelable {
    public int id;
    public String packageName;
    /** 0 always put to sleep, 2 only while unused; other values are left alone. */
    public int extra;
    public int userForce;
    public long time;

    public IntelligentSleepBean() {
    }

    public IntelligentSleepBean(Parcel in) {
        id = in.readInt();
        packageName = in.readString();
        extra = in.readInt();
        userForce = in.readInt();
        time = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(packageName);
        dest.writeInt(extra);
        dest.writeInt(userForce);
        dest.writeLong(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IntelligentSleepBean> CREATOR = new Creator<IntelligentSleepBean>() {
        @Override
        public IntelligentSleepBean createFromParcel(Parcel source) {
            return new IntelligentSleepBean(source);
        }

        @Override
        public IntelligentSleepBean[] newArray(int size) {
            return new IntelligentSleepBean[size];
        }
    };
}
