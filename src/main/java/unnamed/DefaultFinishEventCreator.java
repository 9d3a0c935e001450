/*
 * Parcelable creator that rebuilds a DefaultFinishEvent by reading its int, string and
 * serializable fields in that fixed order, which has to match the order they were written in.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import anetwork.channel.aidl.DefaultFinishEvent;

public final class DefaultFinishEventCreator implements Parcelable.Creator<DefaultFinishEvent> {
    @Override
    public DefaultFinishEvent createFromParcel(Parcel source) {
        DefaultFinishEvent finishEvent = new DefaultFinishEvent(0, null, null, null);
        // If any read throws, reading stops and the partly filled event is returned instead of an
        // exception.
        try {
            finishEvent.b = source.readInt();
            finishEvent.c = source.readString();
            finishEvent.d = (RequestResult) source.readSerializable();
        } catch (Throwable th) {
        }
        return finishEvent;
    }

    @Override
    public DefaultFinishEvent[] newArray(int size) {
        return new DefaultFinishEvent[size];
    }
}
