/*
 * Top-level list entry for duplicate files that pairs a RepeatFileGroup with a display name and
 * supplies the repeat_item_level_one layout for its row.
 */
package unnamed;

import clear.sdk.api.i.repeatfileclear.RepeatFileGroup;

import com.ralrobex.sdk.R;

/**
 * 重复文件一级目录
 *
 */
public class RepeatFileLevelOneItem implements LayoutProvider {

    public RepeatFileGroup group;
    public String name;

    public RepeatFileLevelOneItem(RepeatFileGroup group, String fileName) {
        this.group = group;
        this.name = fileName;
    }

    @Override
    public int getLayoutId() {
        return R.layout.repeat_item_level_one;
    }
}
