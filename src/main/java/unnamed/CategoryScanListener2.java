package unnamed;

import com.qihoo.cleandroid.cleanwx.sdk.model.CategoryInfo;
import com.qihoo.cleandroid.cleanwx.sdk.model.TrashInfo;

import java.util.List;

/**
 * 清理扫描监听
 */
public interface CategoryScanListener2 {
    /**
     * category 的垃圾列表加载回调
     *
     * @param trashes 垃圾列表
     */
    void onTrashListLoaded(CategoryInfo category, List<TrashInfo> trashes);

    /**
     * 当开始扫描某一个 category 时，会回调该接口
     *
     * @param category 扫描开始的 category
     */
    void onCategoryStarted(CategoryInfo category);
}
