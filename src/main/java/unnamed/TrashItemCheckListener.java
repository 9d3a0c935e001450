/*
 * Checkbox listener for one trash entry that reports user check changes to its LevelTwoNodeBinder
 * with the entry and its category. setChecked during binding also fires this listener, hence the
 * binder flag check. The new checked state itself is not passed on.
 */
package unnamed;

import android.widget.CompoundButton;

import clear.sdk.api.i.trashclear.TrashCategory;
import clear.sdk.api.i.trashclear.TrashInfo;

import com.ralrobex.sdk.trash.adapter.LevelTwoNodeBinder;

public class TrashItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final LevelTwoNodeBinder binder;
    public final TrashInfo info;
    public final TrashCategory category;

    public TrashItemCheckListener(LevelTwoNodeBinder binder, TrashInfo info, TrashCategory category) {
        this.binder = binder;
        this.info = info;
        this.category = category;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Changes made while the binder is binding views are ignored
        if (binder.binding) {
            return;
        }
        binder.onItemChecked(info, category);
    }
}
