/*
 * Function that caps a SupportSQLiteDatabase at the stored size limit in bytes and returns the
 * maximum size the database actually set.
 */
package unnamed;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class DatabaseMaxSizeFunction implements Function {
    public final long maxSize;

    public DatabaseMaxSizeFunction(long maxSize) {
        this.maxSize = maxSize;
    }

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        // The input must be a SupportSQLiteDatabase or the cast throws; SQLite may round the limit
        // up to a multiple of the page size.
        return ((SupportSQLiteDatabase) obj).setMaximumSize(this.maxSize);
    }
}
