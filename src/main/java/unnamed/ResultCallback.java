/*
 * Callback that receives a parcelable input stream together with an extra object.
 */
package unnamed;

public interface ResultCallback extends BaseListener {
    void onResult(ParcelableInputStreamAidl parcelableInputStreamAidl, Object obj);
}
