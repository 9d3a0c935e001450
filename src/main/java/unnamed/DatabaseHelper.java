package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The intelligent-sleep records (intelligent_sleep_bd): one row per package (_package is unique, so
 * an insert of a known package replaces its row).
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "intelligent_sleep_bd.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS intelligent_sleep_bd (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "_package TEXT UNIQUE, _extra INTEGER, _user_force INTEGER, _time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
