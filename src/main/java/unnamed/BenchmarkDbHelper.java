/*
 * Opens a SQLite database through the application context and creates two tables: one logs battery
 * temperature readings by time, and one logs remaining battery power with charge, upload, pid and
 * start integer columns. An upgrade re-runs the same creation statements. Because they use IF NOT
 * EXISTS, existing tables and rows are kept and no columns are added.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BenchmarkDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "benchmark_service.db";

    private static final int DB_VERSION = 1;

    public BenchmarkDbHelper() {
        // Reads the static application context at construction, so that context must already be
        // assigned; the null factory selects default cursors.
        super(AppUtils2.application, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The positional %n$s placeholders are filled in argument order, so the table and column
        // names appear exactly as listed below.
        db.execSQL(
                String.format(
                        "CREATE TABLE IF NOT EXISTS %1$s (%2$s INTEGER PRIMARY KEY AUTOINCREMENT, %3$s INTEGER, %4$s REAL) ",
                        "battery_tem",
                        "_id",
                        "time",
                        "temperature"
                )
        );
        db.execSQL(
                String.format(
                        "CREATE TABLE IF NOT EXISTS %1$s (%2$s INTEGER PRIMARY KEY AUTOINCREMENT, %3$s INTEGER, %4$s INTEGER, %5$s INTEGER, %6$s INTEGER, %7$s INTEGER, %8$s INTEGER) ",
                        "battery_remainPower",
                        "_id",
                        "time",
                        "power",
                        "power_charge",
                        "upload",
                        "pid",
                        "start"
                )
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Reuses the create statements, so a version bump only adds tables that are missing and
        // leaves existing ones unchanged.
        onCreate(db);
    }
}
