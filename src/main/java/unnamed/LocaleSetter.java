/*
 * Function that sets a fixed locale on the SupportSQLiteDatabase it receives and returns null; any
 * other argument type throws ClassCastException.
 */
package unnamed;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Locale;

public final class LocaleSetter implements Function {
    public final Locale locale;

    public LocaleSetter(Locale locale2) {
        this.locale = locale2;
    }

    @Override
    public final Object apply(Object obj) {
        ((SupportSQLiteDatabase) obj).setLocale(this.locale);
        return null;
    }
}
