/*
 * Turns a tap on a day cell of a Material month grid into a date selection. Taps outside the
 * month's day positions are ignored. Otherwise the day value is read from the grid adapter and
 * checked against the enclosing MaterialCalendar reached through monthsAdapter.c. If the check
 * passes, the day is handed on, each SelectionListener is told, and the affected views are
 * redrawn.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialCalendar$d;
import com.google.android.material.datepicker.MaterialCalendarGridView;
import com.google.android.material.datepicker.MonthsPagerAdapter;

import java.util.Iterator;

public class DayClickListener implements AdapterView.OnItemClickListener {
    public final MonthsPagerAdapter monthsAdapter;
    public final MaterialCalendarGridView gridView;

    public DayClickListener(MonthsPagerAdapter monthsPagerAdapter, MaterialCalendarGridView materialCalendarGridView) {
        this.monthsAdapter = monthsPagerAdapter;
        this.gridView = materialCalendarGridView;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        DayGridAdapter adapter = this.gridView.getAdapter();
        // Only positions that hold a day of the shown month react to clicks
        if (i >= adapter.firstDayPosition() && i <= adapter.lastDayPosition()) {
            MaterialCalendar$d dayClickListener = (MaterialCalendar$d) this.monthsAdapter.c;
            long day = this.gridView.getAdapter().getItem(i).longValue();
            // Nothing changes unless this$0.d.d.b accepts the day. A rejected tap leaves the
            // selection untouched, and no listener hears about it.
            if (dayClickListener.this$0.d.d.b(day)) {
                dayClickListener.this$0.c.l(day);
                for (Iterator iterator = dayClickListener.this$0.a.iterator(); iterator.hasNext(); ) {
                    SelectionListener selectionListener = (SelectionListener) iterator.next();
                    // Every listener receives the same this$0.c.k() value, read after this$0.c.l
                    // has taken the new day.
                    selectionListener.onSelectionChanged(dayClickListener.this$0.c.k());
                }
                // Both the adapter of this$0.i and, when this$0.h exists, its adapter are
                // refreshed so that every visible grid redraws with the new state.
                dayClickListener.this$0.i.getAdapter().notifyDataSetChanged();
                RecyclerView recyclerView = dayClickListener.this$0.h;
                if (recyclerView != null) {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }
}
