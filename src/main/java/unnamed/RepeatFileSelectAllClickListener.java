/*
 * Toggles selection of duplicate files for the page shown in the activity's pager, copies the
 * recomputed selection totals into the task's stats and refreshes that page. Page 0 works on the
 * task's wrappers and flips the stored all-selected flag; other pages select everything through
 * the activity when nothing is selected, or clear every file in every group otherwise.
 */
package unnamed;

import android.view.View;

import clear.sdk.api.i.repeatfileclear.RepeatFileGroup;
import clear.sdk.api.i.repeatfileclear.RepeatFileInfo;

import com.ralrobex.sdk.repeat.BaseRepeatUIActivity;

import java.util.Objects;

public class RepeatFileSelectAllClickListener implements View.OnClickListener {
    public final BaseRepeatUIActivity activity;

    public RepeatFileSelectAllClickListener(BaseRepeatUIActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int pageIndex = activity.viewPager.getCurrentItem();
        boolean allSelected = true;
        if (pageIndex == 0) {
            // 第一页：按包装项全选/全不选
            RepeatFileTask info = activity.fileTask;
            Objects.requireNonNull(info);
            try {
                // Flips the stored state: all selected means deselect everything, otherwise select
                // everything; totals are then recomputed from the groups, not from the wrappers.
                if (info.selectState.allSelected) {
                    allSelected = false;
                }
                for (RepeatFileWrapper wrapper : info.wrappers) {
                    wrapper.fileInfo.isSelected = allSelected;
                }
                RepeatFileTask.SelectionSummary summary = RepeatFileUtils.summarize(info.groups);
                ProgressStats selectInfo = info.stats;
                Objects.requireNonNull(selectInfo);
                selectInfo.selectedCount = summary.selectedCount;
                selectInfo.reclaimableSize = summary.reclaimableSize;
                selectInfo.selectedSize = summary.selectedSize;
                // The flag is written last, so an exception above leaves it unchanged; the
                // exception is only printed.
                info.selectState.allSelected = allSelected;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // 其他页：按文件全选/全不选
            if (!activity.fileTask.stats.hasSelection()) {
                // The scan listener hears of a select-all only when nothing is selected yet.
                StringPairCallback listener = GlobalCleanCallbacks.INSTANCE.scanListener;
                if (listener != null) {
                    listener.onPair("files", "select_all");
                }
            }
            Objects.requireNonNull(activity);
            if (!activity.fileTask.stats.hasSelection()) {
                // This path returns before the page refresh at the end.
                activity.selectAll();
                return;
            }
            RepeatFileTask info = activity.fileTask;
            // Reached only when something is selected, so selected is false here and every file is
            // cleared; e.g. with two of five files selected, one click unselects all five.
            boolean selected = !info.stats.hasSelection();
            for (RepeatFileGroup group : info.groups) {
                for (RepeatFileInfo file : group.repeatFileList) {
                    file.isSelected = selected;
                }
            }
            RepeatFileTask.SelectionSummary summary = RepeatFileUtils.summarize(info.groups);
            ProgressStats selectInfo = info.stats;
            Objects.requireNonNull(selectInfo);
            selectInfo.selectedCount = summary.selectedCount;
            selectInfo.reclaimableSize = summary.reclaimableSize;
            selectInfo.selectedSize = summary.selectedSize;
            // With no wrappers the all-selected flag keeps its old value.
            if (!info.wrappers.isEmpty()) {
                info.selectState.allSelected = selected;
            }
        }
        // 触发当前页刷新
        try {
            // Refresh failures, such as no page at that index, are silently ignored.
            activity.pages.get(pageIndex).refresh();
        } catch (Exception ignore) {
        }
    }
}
