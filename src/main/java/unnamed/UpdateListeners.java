package unnamed;

/**
 * Callbacks the update dialogs make to the app.
 */
public class UpdateListeners {

    /** Back on a forced update's dialog. */
    public interface BackPressedCallback {
        void onBackPressed();
    }
}
