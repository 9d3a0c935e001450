package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class AdvertisingIdHelper {
    /**
     * volatile makes the double-checked read outside the lock see a fully published value.
     */
    public static volatile String advertisingId;

    public static String getAdvertisingId(Context context, ConfigStore appConfig) {
        if (TextUtils.isEmpty(advertisingId)) {
            synchronized (AdvertisingIdHelper.class) {
                if (!TextUtils.isEmpty(advertisingId)) {
                    return advertisingId;
                }
                String id;
                try {
                    // This blocks and throws on the main thread; the catch then falls back to the
                    // stored id.
                    AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    if (advertisingIdInfo != null) {
                        id = advertisingIdInfo.getId();
                    } else {
                        id = null;
                    }
                } catch (Throwable e) {
                    // Class-loading errors are not printed; every other throwable is.
                    if (!(e instanceof ClassNotFoundException) && !(e instanceof NoClassDefFoundError)) {
                        e.printStackTrace();
                    }
                    id = null;
                }
                // On a lookup failure the last stored id is used. The store is written only when
                // the id changed.
                if (TextUtils.isEmpty(id)) {
                    id = appConfig.sharedPrefs.getString("google_aid", null);
                } else if (!TextUtils.equals(appConfig.sharedPrefs.getString("google_aid", null), id) && !TextUtils.isEmpty(id) && context != null) {
                    appConfig.sharedPrefs.edit().putString("google_aid", id).apply();
                }
                // An empty result is cached as-is, so the next call retries the lookup.
                advertisingId = id;
            }
        }
        return advertisingId;
    }
}
