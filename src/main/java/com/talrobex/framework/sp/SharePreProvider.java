/*
 * Content provider that exposes the app's shared preferences to other processes through insert and
 * update. insert acts as a read: the ContentValues give a type code, key, default and file, and
 * the value read comes back as the last path part of a Uri built on authority. update writes a
 * value of the given type, while delete, query and getType return 0 or null with no side effects.
 */
package com.talrobex.framework.sp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.AppUtils2;
import unnamed.PrefsUtil;
import unnamed.StringUtils2;

/**
 * SharePreference解析器
 */
public class SharePreProvider extends ContentProvider {
    public static final String authority =
            StringUtils2.concat(StringUtils2.newStringBuilder("content://"), AppUtils2.appConfig.packageName, ".provider.sp");
    /**
     * The extra one covers the slash that insert places between the authority and the value, so
     * the value starts at this index of the string insert parses.
     */
    public static final int authorityPrefixLength = authority.length() + 1;

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        if (getContext() == null || values == null) {
            return null;
        }
        String value = "";
        // values must carry an integer "type", since unboxing a missing one throws. Codes 1 to 6
        // pick string, boolean, int, long, float and double reads, and any other code leaves value
        // empty so the Uri ends in a bare slash.
        int type = values.getAsInteger("type");
        switch (type) {
            case 1:
                value = StringUtils2.newStringBuilder(value).append(PrefsUtil.getStringFrom(values.getAsString("key"), values.getAsString("value_def"), values.getAsString("file_name"))).toString();
                break;
            case 2:
                value = StringUtils2.newStringBuilder(value).append(PrefsUtil.getBooleanFrom(values.getAsString("key"), values.getAsBoolean("value_def"), values.getAsString("file_name"))).toString();
                break;
            case 3:
                value = StringUtils2.newStringBuilder(value).append(PrefsUtil.getIntFrom(values.getAsString("key"), values.getAsInteger("value_def"), values.getAsString("file_name"))).toString();
                break;
            case 4:
                value = StringUtils2.newStringBuilder(value).append(PrefsUtil.getLongFrom(values.getAsString("key"), values.getAsLong("value_def"), values.getAsString("file_name"))).toString();
                break;
            // Floats are read directly from the preferences rather than through a PrefsUtil
            // getter, with a fallback for values kept as strings.
            case 5: {
                StringBuilder builder = StringUtils2.newStringBuilder(value);
                String key = values.getAsString("key");
                float floatValue = values.getAsFloat("value_def");
                SharedPreferences preferences = PrefsUtil.getPreferences(values.getAsString("file_name"));
                try {
                    // getFloat throws when the key holds another type. The string form is then
                    // parsed, so a stored "2.5" yields 2.5, and if that also fails, including when
                    // no string exists, the supplied default is kept.
                    floatValue = preferences.getFloat(key, floatValue);
                } catch (Exception e) {
                    // the value may have been stored as a string
                    try {
                        floatValue = Float.parseFloat(preferences.getString(key, null));
                    } catch (Exception ignored) {
                    }
                }
                value = builder.append(floatValue).toString();
                break;
            }
            case 6:
                value = StringUtils2.newStringBuilder(value).append(PrefsUtil.getDoubleFrom(values.getAsString("key"), values.getAsDouble("value_def"), values.getAsString("file_name"))).toString();
                break;
        }
        // The value text goes into the Uri without encoding, so an int read of 7 returns authority
        // + "/7".
        return Uri.parse(authority + "/" + value);
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        // Deletion is not supported: nothing is removed and 0 is reported.
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        if (values == null || getContext() == null) {
            return 0;
        }
        // Uses the same type codes as insert, but the new value comes from "value". An unknown
        // code writes nothing, and 0 is returned in every case, whether or not anything was
        // written.
        int type = values.getAsInteger("type");
        switch (type) {
            case 1:
                PrefsUtil.putString(values.getAsString("key"), values.getAsString("value"), values.getAsString("file_name"));
                break;
            case 2:
                PrefsUtil.putBoolean(values.getAsString("key"), values.getAsBoolean("value"), values.getAsString("file_name"));
                break;
            case 3:
                PrefsUtil.putInt(values.getAsString("key"), values.getAsInteger("value"), values.getAsString("file_name"));
                break;
            case 4:
                PrefsUtil.putLong(values.getAsString("key"), values.getAsLong("value"), values.getAsString("file_name"));
                break;
            case 5: {
                String key = values.getAsString("key");
                float floatValue = values.getAsFloat("value");
                SharedPreferences.Editor editor = PrefsUtil.getPreferences(values.getAsString("file_name")).edit();
                editor.putFloat(key, floatValue);
                // apply updates the in-memory preferences at once and writes to disk
                // asynchronously, so the write may not be on disk when update returns.
                editor.apply();
                break;
            }
            case 6: {
                String key = values.getAsString("key");
                // For example, 0.1 is saved as the string "0.1" under the key.
                double doubleValue = values.getAsDouble("value");
                SharedPreferences.Editor editor = PrefsUtil.getPreferences(values.getAsString("file_name")).edit();
                // doubles are stored as strings
                editor.putString(key, String.valueOf(doubleValue));
                editor.apply();
                break;
            }
        }
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Override
    public boolean onCreate() {
        // Creation always succeeds, and no state is prepared here.
        return true;
    }
}
