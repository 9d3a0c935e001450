package unnamed;

import android.content.Context;

/**
 * Where the save modes are kept for a page: bound to the application context, so a task that
 * outlives the page does not hold it.
 */
public class SaveModeStore {
    public final Context context;

    public SaveModeStore(Context context) {
        this.context = context.getApplicationContext();
    }
}
