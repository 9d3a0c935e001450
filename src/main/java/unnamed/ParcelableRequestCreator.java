/*
 * Rebuilds a ParcelableRequest from a Parcel by reading its fields in a fixed order, which has to
 * match the order they were written in. Any failure while reading is logged and the partly filled
 * request is still returned.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import anet.channel.request.BodyEntry;
import anet.channel.util.ALog;

import anetwork.channel.aidl.ParcelableRequest;

public  final class ParcelableRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        ParcelableRequest request = new ParcelableRequest();
        try {
            request.b = parcel.readInt();
            request.c = parcel.readString();
            request.d = parcel.readString();
            // Only an int of exactly 1 reads as true.
            request.e = parcel.readInt() == 1;
            request.f = parcel.readString();
            // A nonzero int marks a map that follows; zero leaves the field untouched and no map
            // is read.
            if (parcel.readInt() != 0) {
                request.g = parcel.readHashMap(ParcelableRequest.class.getClassLoader());
            }
            if (parcel.readInt() != 0) {
                request.h = parcel.readHashMap(ParcelableRequest.class.getClassLoader());
            }
            request.a = (BodyEntry) parcel.readParcelable(ParcelableRequest.class.getClassLoader());
            request.i = parcel.readInt();
            request.j = parcel.readInt();
            request.k = parcel.readString();
            request.l = parcel.readString();
            if (parcel.readInt() != 0) {
                request.m = parcel.readHashMap(ParcelableRequest.class.getClassLoader());
            }
        } catch (Throwable e) {
            // Logs instead of rethrowing, so callers always get a request object.
            ALog.w("anet.ParcelableRequest", "[readFromParcel]", null, e, new Object[0]);
        }
        return request;
    }

    @Override
    public Object[] newArray(int i) {
        return new ParcelableRequest[i];
    }
}
