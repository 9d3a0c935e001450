package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports list rows as they scroll into view (selected) and out of it (deselected). The tracker
 * keeps the visible window: first position (index) and size (count).
 */
public class ExposureScrollListener extends RecyclerView.OnScrollListener {
    public final IndexTracker tracker;
    public final LinearLayoutManager layoutManager;
    public final IndexTracker.IndexListener listener;

    public ExposureScrollListener(IndexTracker tracker, LinearLayoutManager layoutManager, IndexTracker.IndexListener listener) {
        this.tracker = tracker;
        this.layoutManager = layoutManager;
        this.listener = listener;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        if (first < 0 || last < first) {
            return;
        }
        int oldFirst = tracker.index;
        int oldLast = tracker.index + tracker.count - 1;
        for (int i = first; i <= last; i++) {
            if (oldFirst < 0 || i < oldFirst || i > oldLast) {
                listener.onIndexSelected(i);
            }
        }
        if (oldFirst >= 0) {
            for (int i = oldFirst; i <= oldLast; i++) {
                if (i < first || i > last) {
                    listener.onIndexDeselected(i);
                }
            }
        }
        tracker.index = first;
        tracker.count = last - first + 1;
    }
}
