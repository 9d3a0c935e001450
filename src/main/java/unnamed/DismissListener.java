package unnamed;

import android.widget.AutoCompleteTextView;

/**
 * Marks the dropdown as dismissed when its pop-up closes.
 */
public class DismissListener implements AutoCompleteTextView.OnDismissListener {
    public final DropdownView owner;

    /**
     * Constructs a dismiss listener.
     *
     * @param owner The owning dropdown
     */
    public DismissListener(DropdownView owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        // Records whether and when the pop-up closed, then collapses the owner.
        owner.dismissed = true;
        owner.dismissTime = System.currentTimeMillis();
        DropdownView.setExpanded(owner, false);
    }
}
