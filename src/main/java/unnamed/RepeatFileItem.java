package unnamed;

import clear.sdk.api.i.repeatfileclear.RepeatFileInfo;

/**
 * One file row of a repeat-file list; the layout decides which binder draws it.
 */
public class RepeatFileItem implements LayoutProvider {
    public final RepeatFileInfo info;
    public final int layoutId;

    public RepeatFileItem(RepeatFileInfo info, int layoutId) {
        this.info = info;
        this.layoutId = layoutId;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }
}
