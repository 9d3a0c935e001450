package unnamed;

import androidx.arch.core.util.Function;

import clear.sdk.api.i.trashclear.TrashCategory;
import clear.sdk.api.i.trashclear.TrashClearUtils;

import com.ralrobex.sdk.trash.BaseTrashUiActivity;

import java.util.List;

public class TrashLoadFunction implements Function<Void, Void> {
    public final BaseTrashUiActivity activity;

    public TrashLoadFunction(BaseTrashUiActivity baseTrashUiActivity) {
        this.activity = baseTrashUiActivity;
    }

    @Override
    public Void apply(Void input) {
        // The list must be set before the update callback and before resultInfo is derived from
        // it.
        activity.categoryList = activity.trashClear.getCategoryList();
        List<TrashCategory> validList = activity.categoryList;
        activity.onCategoryListUpdated();
        activity.resultInfo = TrashClearUtils.getResultInfo(activity.categoryList);
        activity.updateResultView();
        return null;
    }
}
