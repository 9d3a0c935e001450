/*
 * Shows the soft keyboard for the stored view when run, by going through the system input method
 * service.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ShowKeyboardRunnable implements Runnable {
    public final View view;

    public ShowKeyboardRunnable(View view) {
        this.view = view;
    }

    /**
     * Flag 1 is InputMethodManager.SHOW_IMPLICIT.
     */
    @Override // java.lang.Runnable
    public void run() {
        ((InputMethodManager) this.view.getContext().getSystemService("input_method")).showSoftInput(this.view, 1);
    }
}
