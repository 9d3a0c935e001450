package unnamed;

import android.view.View;
import android.widget.CheckBox;

import clear.sdk.api.i.repeatfileclear.RepeatFileInfo;

/**
 * The check box of a repeat-file row: selects or unselects the file and tells the list.
 */
public class RepeatItemClickListener implements View.OnClickListener {
    public final RepeatFileBinder binder;
    public final RepeatFileInfo info;
    public final int position;
    public final RepeatFileItem item;

    public RepeatItemClickListener(RepeatFileBinder binder, RepeatFileInfo info, int position, RepeatFileItem item) {
        this.binder = binder;
        this.info = info;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        info.isSelected = ((CheckBox) v).isChecked();
        ItemActionListener listener = null;
        if (binder instanceof RepeatLevelTwoAdapter) {
            listener = ((RepeatLevelTwoAdapter) binder).itemListener;
        } else if (binder instanceof RepeatLevelTwoBinder) {
            listener = ((RepeatLevelTwoBinder) binder).selectionListener;
        }
        if (listener != null) {
            listener.onItemAction(position, item);
        }
    }
}
