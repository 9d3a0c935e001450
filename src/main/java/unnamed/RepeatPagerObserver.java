/*
 * RxJava observer for a duplicate-file scan that drives BaseRepeatUIActivity. Its subscription
 * goes into the activity's disposables, each progress value updates the progress layout, and an
 * error hides the progress views and shows a default result. On completion with a nonzero total
 * size it builds two fragments and their titles, attaches the adapter and indicator to the
 * ViewPager, shows the result layout and hides the progress views. When no repeat groups exist, it
 * then moves to the second page.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ralrobex.sdk.R;
import com.ralrobex.sdk.repeat.BaseRepeatUIActivity;
import com.ralrobex.sdk.repeat.PageAllListFragment;
import com.ralrobex.sdk.repeat.PageSelectListFragment;
import com.ralrobex.sdk.widget.PageIndicator;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Objects;

public class RepeatPagerObserver implements Observer<RepeatFileTask.ScanProgress> {

    public final BaseRepeatUIActivity activity;

    public RepeatPagerObserver(BaseRepeatUIActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Keeping the disposable with the activity's others lets the activity cancel this scan
        // along with them.
        this.activity.disposables.add(disposable);
    }

    @Override
    public void onNext(RepeatFileTask.ScanProgress showProgress) {

        activity.progressLayout.setProgress(showProgress.progress);
    }

    /**
     * A failed scan hides the progress layout and shows the default result.
     */
    @Override
    public void onError(Throwable throwable) {
        BaseRepeatUIActivity.ProgressLayout temp = activity.progressLayout;
        temp.container.setVisibility(View.GONE);
        temp.innerAnimView.clearAnimation();
        temp.outerAnimView.clearAnimation();
        activity.showResult(ProgressHolder.createDefault());
    }

    @Override
    public void onComplete() {
        // A zero total size counts as no result, so only the default result is shown and no pages
        // are built.
        if (activity.fileTask.summary.totalSize == 0) {
            // 没有加载到结果
            activity.showResult(ProgressHolder.createDefault());
            return;
        }
        // Titles and fragments are added in the same order, so title 0 pairs with the select-list
        // fragment and title 1 with the all-list fragment.
        ArrayList<String> pageTextList = new ArrayList<>(2);
        pageTextList.add(activity.getString(R.string.repeat_file_recommond));
        pageTextList.add(activity.getString(R.string.repeat_file_all));
        activity.fragments.add(new PageSelectListFragment());
        activity.fragments.add(new PageAllListFragment());
        activity.viewPager.setAdapter(new RepeatPagerAdapter(activity, activity.getSupportFragmentManager()));
        activity.pageIndicator.setTitles(pageTextList);
        // 将指示器绑定到 ViewPager 并跟随翻页
        PageIndicator indicator = activity.pageIndicator;
        ViewPager viewPager = activity.viewPager;
        Objects.requireNonNull(viewPager, "view pager is null");
        // The indicator is pointed at the pager and synced to its current page before the listener
        // is added, so it starts on the right title and then follows page changes.
        indicator.viewPager = viewPager;
        indicator.selectPage(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new IndicatorPageListener(indicator));
        activity.showResultLayout();
        BaseRepeatUIActivity.ProgressLayout temp = activity.progressLayout;
        temp.container.setVisibility(View.GONE);
        temp.innerAnimView.clearAnimation();
        temp.outerAnimView.clearAnimation();

        activity.onResultShown();
        // 如果没有重复的，就显示所有文件
        if (this.activity.fileTask.repeatGroups.isEmpty()) {
            // Index 1 is the all-list fragment added second above.
            this.activity.viewPager.setCurrentItem(1);
        }
    }
}
