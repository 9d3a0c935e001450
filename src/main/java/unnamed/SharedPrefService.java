package unnamed;

/**
 * The core process's preference writer: other processes send key/value pairs through its binder
 * (published as "_sharedpref_server" by SharedPrefBinderProvider) and they are stored in this
 * process's "sharedpref_server" preferences.
 */
public class SharedPrefService {
    public static final String PREFS_NAME = "sharedpref_server";

    public static final ISharedPrefClient.Stub binder = new ISharedPrefClient.Stub() {
        @Override
        public void putString(String key, String value) {
            if (key != null) {
                PrefsUtil.getPreferences(PREFS_NAME).edit().putString(key, value).apply();
            }
        }
    };
}
