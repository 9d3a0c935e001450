/*
 * RecyclerView item decoration created with a DetailTabFragment. getItemOffsets only calls the
 * base implementation, which leaves every item with zero offsets on all four sides.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrobex.sdk.wxqq.DetailTabFragment;

public class TabItemDecoration extends RecyclerView.ItemDecoration {

    public TabItemDecoration(DetailTabFragment detailTabFragment) {
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
    }
}
