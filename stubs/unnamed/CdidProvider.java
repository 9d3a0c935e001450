// Stand-in for the AppLog SDK (not served): the install's client-side id (cdid), made once and kept in the SDK's preferences.
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public class CdidProvider {
    public static final CdidProvider instance = new CdidProvider();

    public synchronized String getCdid(SharedPreferences sp) {
        String cdid = sp.getString("cdid", null);
        if (TextUtils.isEmpty(cdid)) {
            cdid = UUID.randomUUID().toString();
            sp.edit().putString("cdid", cdid).apply();
        }
        return cdid;
    }
}
