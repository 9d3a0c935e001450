/*
 * Static helpers that read and write SharedPreferences by key. They use a named file, or the app's
 * default file when the name is null or empty. Each SharedPreferences object is fetched once per
 * name and kept in a shared cache under that map's lock. Number getters fall back to parsing a
 * stored string, and writers commit in the background through apply. AppUtils2.appContext must be
 * set before the first call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.HashMap;

public final class PrefsUtil {

    /**
     * Keys are file names. The default file is cached under its full name, so passing that name
     * explicitly reuses the same entry.
     */
    public static final HashMap<String, SharedPreferences> preferencesCache = new HashMap<>();

    public static boolean containsKey(String key, String fileName) {
        return PrefsUtil.getPreferences(fileName).contains(key);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return PrefsUtil.getBooleanFrom(key, defValue, null);
    }

    public static boolean getBooleanFrom(String key, boolean defValue, String fileName) {
        return PrefsUtil.getPreferences(fileName).getBoolean(key, defValue);
    }

    /**
     * Doubles are stored as strings. A missing key turns the default into text and parses it back,
     * so 1.5 returns 1.5. An unparsable string such as abc, or a value of another type, returns
     * defValue.
     */
    public static double getDoubleFrom(String key, double defValue, String fileName) {
        SharedPreferences preferences = PrefsUtil.getPreferences(fileName);
        try {
            return Double.parseDouble(preferences.getString(key, String.valueOf(defValue)));
        } catch (Exception unused) {
            return defValue;
        }
    }

    public static int getInt(String key, int defValue) {
        return PrefsUtil.getIntFrom(key, defValue, null);
    }

    public static int getIntFrom(String key, int defValue, String fileName) {
        SharedPreferences preferences = PrefsUtil.getPreferences(fileName);
        try {
            // A value stored as the string 42 makes getInt throw a ClassCastException; the
            // fallback parses it to 42, and a non-numeric string yields defValue.
            return preferences.getInt(key, defValue);
        } catch (Exception unused) {
            try {
                return Integer.parseInt(preferences.getString(key, null));
            } catch (Exception unused1) {
                return defValue;
            }
        }
    }

    public static long getLong(String key, long defValue) {
        return PrefsUtil.getLongFrom(key, defValue, null);
    }

    public static long getLongFrom(String key, long defValue, String fileName) {
        SharedPreferences preferences = PrefsUtil.getPreferences(fileName);
        try {
            // Same fallback as getIntFrom: a stored string such as 1700 is parsed, and anything
            // unparsable gives defValue.
            return preferences.getLong(key, defValue);
        } catch (Exception unused) {
            try {
                return Long.parseLong(preferences.getString(key, null));
            } catch (Exception unused1) {
                return defValue;
            }
        }
    }

    @NonNull
    public static HashMap<String, String> getAll(String fileName) {
        try {
            // A NullPointerException, such as one from an unset app context, is printed and yields
            // an empty map.
            return  (HashMap) PrefsUtil.getPreferences(fileName).getAll();
        } catch (NullPointerException e) {
            e.printStackTrace();
            return new HashMap<>();
        }
    }

    public static SharedPreferences getPreferences(String fileName) {
        Context context = AppUtils2.appContext;
        if (!TextUtils.isEmpty(fileName)) {
            HashMap<String, SharedPreferences> sSharedPreferencesCache = preferencesCache;
            synchronized (sSharedPreferencesCache) {
                SharedPreferences sharedPreferences = sSharedPreferencesCache.get(fileName);
                if (sharedPreferences == null) {
                    // Mode 0 is MODE_PRIVATE.
                    sharedPreferences = context.getSharedPreferences(fileName, 0);
                    sSharedPreferencesCache.put(fileName, sharedPreferences);
                }
                return sharedPreferences;
            }
        }
        HashMap<String, SharedPreferences> sSharedPreferencesCache2 = preferencesCache;
        synchronized (sSharedPreferencesCache2) {
            String packageName = context.getPackageName();
            // For package a.b this is a.b_preferences, the name Android uses for the default
            // shared preferences file.
            String stringBuilder = packageName + "_preferences";
            SharedPreferences sharedPreferences = sSharedPreferencesCache2.get(stringBuilder);
            if (sharedPreferences == null) {
                sharedPreferences = context.getSharedPreferences(stringBuilder, 0);
                sSharedPreferencesCache2.put(stringBuilder, sharedPreferences);
            }
            return sharedPreferences;
        }
    }

    public static String getString(String key) {
        return PrefsUtil.getStringFrom(key, null, null);
    }

    public static String getStringOrDefault(String key, String defValue) {
        return PrefsUtil.getStringFrom(key, defValue, null);
    }

    public static String getStringFrom(String key, String defValue, String fileName) {
        return PrefsUtil.getPreferences(fileName).getString(key, defValue);
    }

    public static void replaceAll(String fileName, HashMap<String, String> hashMap) {
        SharedPreferences.Editor edit = PrefsUtil.getPreferences(fileName).edit();
        // The clear is applied first, then each key is written and applied one by one from the
        // same editor. A null map throws only after the file has already been cleared.
        edit.clear().apply();
        for (String str2 : hashMap.keySet()) {
            edit.putString(str2, hashMap.get(str2)).apply();
        }
    }

    public static void remove(String key, String fileName) {
        SharedPreferences.Editor edit = PrefsUtil.getPreferences(fileName).edit();
        // Removing a key that is absent leaves the file unchanged.
        edit.remove(key);
        edit.apply();
    }

    public static void putBoolean(String key, boolean value, String fileName) {
        SharedPreferences.Editor edit = PrefsUtil.getPreferences(fileName).edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    public static void putInt(String key, int value, String fileName) {
        SharedPreferences.Editor edit = PrefsUtil.getPreferences(fileName).edit();
        edit.putInt(key, value);
        edit.apply();
    }

    public static void putLong(String key, long value, String fileName) {
        SharedPreferences.Editor edit = PrefsUtil.getPreferences(fileName).edit();
        edit.putLong(key, value);
        edit.apply();
    }

    public static void putString(String key, String value, String fileName) {
        SharedPreferences.Editor edit = PrefsUtil.getPreferences(fileName).edit();
        edit.putString(key, value);
        edit.apply();
    }
}
