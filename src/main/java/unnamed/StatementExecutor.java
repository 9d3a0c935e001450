/*
 * Single shared function that executes a SQLite statement and returns null, so statement execution
 * can be passed wherever a Function is expected.
 */
package unnamed;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class StatementExecutor implements Function<SupportSQLiteStatement, Void> {
    public static final StatementExecutor INSTANCE = new StatementExecutor();

    @Override // androidx.arch.core.util.Function
    public final Void apply(SupportSQLiteStatement supportSQLiteStatement) {
        supportSQLiteStatement.execute();
        return null;
    }
}
