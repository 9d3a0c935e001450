/*
 * Scroll listener for the month list of a material date calendar. It keeps the toggle button's
 * text in step with the month being scrolled to and announces that text for accessibility once
 * scrolling stops. On each scroll event it takes a visible position through the calendar, passes
 * it to the adapter and shows the matching label on the button.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.datepicker.MonthsPagerAdapter;

/**
 * 日历滚动监听器
 *
 */
public class CalendarScrollListener extends RecyclerView.OnScrollListener {
    public final MaterialCalendar calendar;
    public final MonthsPagerAdapter adapter;
    public final MaterialButton toggleButton;

    public CalendarScrollListener(MaterialCalendar calendar, MonthsPagerAdapter adapter, MaterialButton toggleButton) {
        this.calendar = calendar;
        this.adapter = adapter;
        this.toggleButton = toggleButton;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // 停止后，announceForAccessibility
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            recyclerView.announceForAccessibility(toggleButton.getText());
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Scrolling back (negative dx) uses the first visible item and scrolling forward uses the
        // last, so the label follows the month coming into view from the direction of travel.
        int visibleMonthPosition = dx < 0 ? calendar.a().findFirstVisibleItemPosition() : calendar.a().findLastVisibleItemPosition();
        calendar.e_3 = adapter.a(visibleMonthPosition);
        toggleButton.setText(adapter.a.a.o(visibleMonthPosition).b);
    }

}
