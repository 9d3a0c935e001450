/*
 * Applies the stored maximum SQL statement cache size to the SupportSQLiteDatabase it receives,
 * and returns null.
 */
package unnamed;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class SqlCacheSizeSetter implements Function {
    public final int maxSqlCacheSize;
    public final Object apply(Object raw) {
        int cacheSize = maxSqlCacheSize;
        SupportSQLiteDatabase database = (SupportSQLiteDatabase)raw;
        database.setMaxSqlCacheSize(cacheSize);
        return null;
    }

    public SqlCacheSizeSetter(int cacheSize) {
        maxSqlCacheSize = cacheSize;
    }
}
