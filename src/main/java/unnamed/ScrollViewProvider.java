package unnamed;

import android.view.View;

import java.util.List;

/**
 * Implementers report every scrolling child plus the one scrolling now.
 */
public interface ScrollViewProvider {

    /**
     * 返回产生滚动事件的 view 列表
     */
    List<View> getScrolledViews();

    /**
     * 返回当前滚动的 view
     */
    View getCurrentScrollerView();

}
