/*
 * Keeps the owner's end icon activated while its view has focus; on losing focus it also unchecks
 * the end icon and clears popupDirty.
 */
package unnamed;

import android.view.View;

public class FocusChangeListener implements View.OnFocusChangeListener {
    public final DropdownView owner;

    public FocusChangeListener(DropdownView owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnFocusChangeListener
    public void onFocusChange(View view, boolean hasFocus) {
        this.owner.textInputLayout.setEndIconActivated(hasFocus);
        if (!hasFocus) {
            DropdownView.setEndIconChecked(this.owner, false);
            this.owner.popupDirty = false;
        }
    }
}
