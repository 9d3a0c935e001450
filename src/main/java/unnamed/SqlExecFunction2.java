/*
 * Function that runs one fixed SQL statement on the SupportSQLiteDatabase passed to apply and
 * returns null, so a single statement can be passed wherever such a function is expected.
 */
package unnamed;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class SqlExecFunction2 implements Function {
    public final String sql;

    public SqlExecFunction2(String sql) {
        this.sql = sql;
    }

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        String sql = this.sql;
        ((SupportSQLiteDatabase) obj).execSQL(sql);
        return null;
    }
}
