package unnamed;

import java.util.List;

import clear.sdk.api.i.repeatfileclear.RepeatFileGroup;
import clear.sdk.api.i.repeatfileclear.RepeatFileInfo;

/**
 * Counts over repeat-file groups.
 */
public class RepeatFileUtils {

    /** Recounts each group's selected files and sums selection, copies and sizes. */
    public static RepeatFileTask.SelectionSummary summarize(List<RepeatFileGroup> groups) {
        RepeatFileTask.SelectionSummary summary = new RepeatFileTask.SelectionSummary();
        for (RepeatFileGroup group : groups) {
            int selected = 0;
            for (int i = 0; i < group.repeatFileList.size(); i++) {
                RepeatFileInfo file = group.repeatFileList.get(i);
                summary.totalSize += file.size;
                if (i > 0) {
                    summary.copyCount++;
                    summary.reclaimableSize += file.size;
                }
                if (file.isSelected) {
                    selected++;
                    summary.selectedSize += file.size;
                }
            }
            group.selectedCount = selected;
            summary.selectedCount += selected;
            if (selected > 0) {
                summary.selectedGroups++;
            }
        }
        return summary;
    }
}
