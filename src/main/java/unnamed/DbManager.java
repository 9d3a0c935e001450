package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * Shares one open handle on benchmark_service.db (BenchmarkDbHelper) between its users: each
 * openDatabase is matched by a closeDatabase, and the handle is closed when the last user is done.
 */
public class DbManager {
    private static DbManager instance;

    private int openCount;
    private SQLiteDatabase database;

    public static synchronized DbManager getInstance() {
        if (instance == null) {
            instance = new DbManager();
        }
        return instance;
    }

    /** The open database, or null when it cannot be opened (then no closeDatabase is due). */
    public synchronized SQLiteDatabase openDatabase() {
        if (openCount == 0 || database == null || !database.isOpen()) {
            try {
                database = new BenchmarkDbHelper().getWritableDatabase();
                openCount = 0;
            } catch (Exception e) {
                Logger2.log("DbManager", "open benchmark db", e);
                return null;
            }
        }
        openCount++;
        return database;
    }

    public synchronized void closeDatabase() {
        if (openCount > 0 && --openCount == 0 && database != null) {
            database.close();
            database = null;
        }
    }
}
