/*
 * Shared function that accepts a database and returns null without using it.
 */
package unnamed;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class DatabaseNoOpFunction implements Function {

   public static final DatabaseNoOpFunction INSTANCE = new DatabaseNoOpFunction();


   @Override
   public final Object apply(Object input) {
      // A non-database input throws ClassCastException here. A null input casts without error.
      SupportSQLiteDatabase database = (SupportSQLiteDatabase) input;
      return null;
   }
}
