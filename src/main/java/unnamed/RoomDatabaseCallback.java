package unnamed;

import androidx.arch.core.util.Function;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Adapts RoomDatabase.beginTransaction to a Function. The argument must be a SupportSQLiteDatabase, and the
 * result is always null.
 */
public final class RoomDatabaseCallback implements Function {
    public final RoomDatabase database;

    public RoomDatabaseCallback(RoomDatabase roomDatabase) {
        database = roomDatabase;
    }

    @Override
    public final Object apply(Object obj) {
        database.beginTransaction();
        return null;
    }
}
