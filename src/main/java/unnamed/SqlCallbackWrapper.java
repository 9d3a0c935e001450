package unnamed;

import androidx.arch.core.util.Function;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Passes the database it receives to b on the held RoomDatabase. It always returns null.
 */
public final class SqlCallbackWrapper implements Function {
    public final RoomDatabase database;

    public final Object apply(Object raw) {
        database.b((SupportSQLiteDatabase)raw);
        return null;
    }

    public SqlCallbackWrapper(RoomDatabase roomDatabase) {
        database = roomDatabase;
    }
}
