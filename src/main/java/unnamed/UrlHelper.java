package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/**
 * Gives the player the address to open for a video url: a local file path becomes a file uri,
 * anything else is played as it is.
 */
public class UrlHelper {

    public static class Holder {
        public static final UrlHelper INSTANCE = new UrlHelper();
    }

    public Context context;

    public UrlHelper getProxy(Context context) {
        if (this.context == null && context != null) {
            this.context = context.getApplicationContext();
        }
        return this;
    }

    public String getProxyUrl(String url) {
        if (!TextUtils.isEmpty(url) && url.startsWith("/")) {
            File file = new File(url);
            if (file.exists()) {
                return Uri.fromFile(file).toString();
            }
        }
        return url;
    }
}
