package unnamed;

import androidx.arch.core.util.Function;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Ends the transaction on the held RoomDatabase (the database it receives is not used). It always returns null.
 */
public final class SqlCallbackWrapper implements Function {
    public final RoomDatabase database;

    public final Object apply(Object raw) {
        database.endTransaction();
        return null;
    }

    public SqlCallbackWrapper(RoomDatabase roomDatabase) {
        database = roomDatabase;
    }
}
