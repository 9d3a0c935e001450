package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The power-save modes, one row each in save_mode_db (name, type 1 built-in / 2 custom, desc, the
 * mode as JSON in value, and the selected, low-power and schedule flags).
 */
public class SaveModeDbHelper extends SQLiteOpenHelper {

    public SaveModeDbHelper(Context context) {
        super(context, "save_mode.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS save_mode_db (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, type TEXT, "
                + "desc TEXT, value TEXT, selected INTEGER, lowpower_save INTEGER, schedule_save INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
