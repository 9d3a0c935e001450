/*
 * Function that sets a SupportSQLiteDatabase's version to the value fixed at construction and
 * returns null; applying it to a null database throws.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class SetDbVersionFunction implements Function<SupportSQLiteDatabase, Void> {
    public final int version;

    @Override
    @Nullable
    public final Void apply(@Nullable SupportSQLiteDatabase db) {
        int ver = this.version;
        ((SupportSQLiteDatabase)db).setVersion(ver);
        return null;
    }

    public SetDbVersionFunction(int version) {
        this.version = version;
    }
}
