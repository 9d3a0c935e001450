/*
 * Function that runs one stored SQL statement with its bind arguments on the SupportSQLiteDatabase
 * it is applied to, and always returns null.
 */
package unnamed;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class SqlExecFunction implements Function {
    public final String sql;
    public final Object[] bindArgs;

    public SqlExecFunction(String sql, Object[] bindArgs) {
        this.sql = sql;
        this.bindArgs = bindArgs;
    }

    @Override
    public final Object apply(Object dbObj) {
        String sql = this.sql;
        Object[] bindArgs = this.bindArgs;
        ((SupportSQLiteDatabase) dbObj).execSQL(sql, bindArgs);
        return null;
    }
}
