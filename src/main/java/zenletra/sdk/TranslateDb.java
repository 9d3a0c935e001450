package zenletra.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Readable names for the folder and category names the engine reports, per language, kept in the
 * database "mm_trans_<locale>.db" in the files folder. Without that database nothing is translated.
 */
public class TranslateDb {
    /** Entries older than this are asked for again. */
    public static final long MAX_AGE_MS = 7L * 24 * 3600 * 1000;

    public final SQLiteDatabase db;

    public TranslateDb(SQLiteDatabase db) {
        this.db = db;
    }

    public static TranslateDb open(Context context, String locale) {
        File file = new File(context.getFilesDir(), "mm_trans_" + locale + ".db");
        if (!file.exists()) {
            return null;
        }
        try {
            SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
            db.execSQL("CREATE TABLE IF NOT EXISTS trans (name TEXT PRIMARY KEY, value TEXT, time INTEGER)");
            return new TranslateDb(db);
        } catch (Exception e) {
            return null;
        }
    }

    /** The readable text for name, or name itself. */
    public String translate(String name) {
        if (name == null) {
            return null;
        }
        try (Cursor c = db.rawQuery("SELECT value FROM trans WHERE name = ?", new String[]{name})) {
            if (c.moveToFirst() && c.getString(0) != null) {
                return c.getString(0);
            }
        } catch (Exception ignored) {
        }
        return name;
    }

    /** Drops the names already known from products and returns the rest as query items. */
    public List<CloudProto.AppItem> findUntranslated(List<String> products) {
        List<CloudProto.AppItem> items = new ArrayList<>();
        if (products == null) {
            return items;
        }
        Iterator<String> it = products.iterator();
        while (it.hasNext()) {
            String name = it.next();
            if (!translate(name).equals(name)) {
                it.remove();
            } else {
                items.add(new CloudProto.AppItem(name));
            }
        }
        return items;
    }

    /** True when the newest entry is older than MAX_AGE_MS (or there is none). */
    public boolean needsUpdate() {
        try (Cursor c = db.rawQuery("SELECT MAX(time) FROM trans", null)) {
            return !c.moveToFirst() || c.isNull(0) || System.currentTimeMillis() - c.getLong(0) > MAX_AGE_MS;
        } catch (Exception e) {
            return true;
        }
    }

    public void saveResults(List<CloudProto.AppItem> asked, List<CloudProto.AppResult> results) {
        long now = System.currentTimeMillis();
        for (CloudProto.AppResult result : results) {
            if (result.name == null || result.value == null) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put("name", result.name);
            values.put("value", result.value);
            values.put("time", now);
            db.insertWithOnConflict("trans", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }
}
