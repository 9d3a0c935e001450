/*
 * Function that casts its argument to SupportSQLiteDatabase, sets the page size given at
 * construction and returns null; any other argument type throws ClassCastException.
 */
package unnamed;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * 设置数据库的页面大小
 */
public final class PageSizeFunction implements Function {
    public final long pageSize;

    @Override
    public final Object apply(Object supportSQLiteDatabase) {
        SupportSQLiteDatabase database = (SupportSQLiteDatabase) supportSQLiteDatabase;
        database.setPageSize(this.pageSize);
        return null;
    }

    public PageSizeFunction(long pageSize) {
        this.pageSize = pageSize;
    }
}
