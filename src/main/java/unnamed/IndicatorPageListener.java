package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.ralrobex.sdk.widget.PageIndicator;

/**
 * Keeps the page indicator on the pager's page.
 */
public class IndicatorPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final PageIndicator indicator;

    public IndicatorPageListener(PageIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageSelected(int position) {
        indicator.selectPage(position);
    }
}
