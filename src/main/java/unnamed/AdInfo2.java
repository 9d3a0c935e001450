/*
 * A serializable ad record whose string fields default to empty and flags to true. Equality and
 * hash code depend only on id. getStoredDp reads an int stored under the key plus "_dp" in the
 * app's multi-process preferences, and gives 0 when context is null or the entry is absent.
 */
package unnamed;

import android.content.Context;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class AdInfo2 implements Serializable {

    public String id = "";
    public String title = "";
    public String description = "";
    public String imageUrl = "";
    public String clickUrl = "";
    public String landingUrl = "";
    public String packageName = "";
    public boolean enabled = true;
    public boolean visible = true;
    public DownloadException adSource;
    public int priority;
    public String extra = "";
    public List<DownloadInfo> subItems;
    public long loadTime;
    public long expireTime;
    public int showCount;
    public long lastShowTime;
    public int sortOrder = 0;

    public static int getStoredDp(Context context, String key) {
        if (context != null) {
            return context.getSharedPreferences(AppUtils.getPrefsName(), Context.MODE_MULTI_PROCESS).getInt(key + "_dp", 0);
        }
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;
        // The exact class is compared, so an instance of a subclass never equals an AdInfo2, even
        // with the same id.
        if (object == null || AdInfo2.class != object.getClass())
            return false;
        AdInfo2 adInfo = (AdInfo2) object;
        return Objects.equals(id, adInfo.id);
    }

    @Override
    public int hashCode() {
        // Matches equals, which compares id alone.
        return id.hashCode();
    }
}
