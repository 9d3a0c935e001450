/*
 * Draws highlight bars behind the year cells of a MaterialCalendar year grid, once per
 * RecyclerView draw pass. It acts only when the list uses a YearGridAdapter with a
 * GridLayoutManager. Each start/end millisecond pair read from the calendar is turned into two
 * years, then into two adapter positions. One rectangle is painted per grid row the range covers,
 * with the inset, paint and pair list all taken from the calendar passed in.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.datepicker.YearGridAdapter;

import java.util.Calendar;

//绘制高亮
public class CalendarHighlightDecoration extends RecyclerView.ItemDecoration {
    public final MaterialCalendar materialCalendar;
    /**
     * These are scratch calendars reused by every onDraw. Both are overwritten for each pair, so
     * nothing carries over between pairs or between draws.
     */
    public final Calendar startCal = UtcDates.getUtcCalendar();
    public final Calendar endCal = UtcDates.getUtcCalendar();

    public CalendarHighlightDecoration(MaterialCalendar materialCalendar) {
        this.materialCalendar = materialCalendar;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!(parent.getAdapter() instanceof YearGridAdapter) || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        YearGridAdapter adapter = (YearGridAdapter) parent.getAdapter();
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        // A pair missing either end cannot form a range, so it draws nothing.
        for (Pair<Long, Long> pair : materialCalendar.c.g()) {
            if (pair.first == null || pair.second == null) {
                continue;
            }
            startCal.setTimeInMillis(pair.first);
            endCal.setTimeInMillis(pair.second);
            // The index returned for each year is used directly as an adapter position for
            // findViewByPosition and for the row arithmetic below.
            int firstIndex = adapter.a(startCal.get(Calendar.YEAR));
            int lastIndex = adapter.a(endCal.get(Calendar.YEAR));
            View firstView = layoutManager.findViewByPosition(firstIndex);
            View lastView = layoutManager.findViewByPosition(lastIndex);

            // The row is the position divided by the span count. For example, with 3 spans,
            // position 7 is in row 2.
            int firstRow = firstIndex / layoutManager.getSpanCount();
            int lastRow = lastIndex / layoutManager.getSpanCount();

            for (int row = firstRow; row <= lastRow; row++) {
                int startLeft;
                int endRight;
                // The row's first cell is at position row * spanCount. If that cell is not laid
                // out, for example because it is scrolled away, the row is skipped.
                View first = layoutManager.findViewByPosition(row * layoutManager.getSpanCount());
                if (null == first) {
                    continue;
                }

                // The bar is inset from the cell's top and bottom by values read from the
                // calendar.
                int top = first.getTop() + materialCalendar.g.d.a.top;
                int bottom = first.getBottom() - materialCalendar.g.d.a.bottom;

                // Example with 3 spans and positions 1 to 7: row 0 runs from the centre of cell 1
                // to the parent width, row 1 spans the full width, and row 2 runs from 0 to the
                // centre of cell 7.
                if (row == firstRow) {
                    startLeft = firstView.getLeft() + firstView.getWidth() / 2;
                } else {
                    startLeft = 0;
                }

                if (row == lastRow) {
                    endRight = lastView.getLeft() + lastView.getWidth() / 2;
                } else {
                    endRight = parent.getWidth();
                }
                c.drawRect(startLeft, top, endRight, bottom, materialCalendar.g.h);
            }
        }
    }
}
