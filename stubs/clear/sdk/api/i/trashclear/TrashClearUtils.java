// Replacement for the closed cleaning engine (not available): sums a category list into a result summary.
package clear.sdk.api.i.trashclear;

import java.util.List;

import clear.sdk.api.ResultSummaryInfo;

public class TrashClearUtils {
    public static ResultSummaryInfo getResultInfo(List<TrashCategory> categories) {
        ResultSummaryInfo info = new ResultSummaryInfo();
        if (categories == null) {
            return info;
        }
        for (TrashCategory category : categories) {
            if (category == null) {
                continue;
            }
            info.totalCount += category.count;
            info.totalSize += category.size;
            info.selectedCount += category.selectedCount;
            info.selectedSize += category.selectedSize;
        }
        return info;
    }
}
