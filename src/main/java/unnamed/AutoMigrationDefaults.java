/*
 * Provides an empty static post-migration hook taking an AutoMigrationSpec and a database; calling
 * it changes nothing.
 */
package unnamed;

import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AutoMigrationDefaults {

    public static void $default$onPostMigrate(AutoMigrationSpec autoMigrationSpec, SupportSQLiteDatabase supportSQLiteDatabase) {
    }
}
