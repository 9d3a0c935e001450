package com.ralrobex.sdk.repeat;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ralrobex.sdk.BaseActivity;
import com.ralrobex.sdk.R;
import com.ralrobex.sdk.widget.PageIndicator;
import com.talrobex.framework.view.NaviBar;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import clear.sdk.api.i.repeatfileclear.RepeatFileGroup;
import clear.sdk.api.i.repeatfileclear.RepeatFileInfo;
import clear.sdk.api.utils.FormatUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.ProgressHolder;
import unnamed.RepeatCleanClickListener;
import unnamed.RepeatFileSelectAllClickListener;
import unnamed.RepeatFileTask;
import unnamed.RepeatPagerObserver;
import unnamed.NaviBarBackListener;

/**
 * Repeat (duplicate) files: scans storage for files with the same content, shows the recommended
 * copies and all groups on two pages, and deletes the selected copies with progress.
 */
public abstract class BaseRepeatUIActivity extends BaseActivity {

    /** A page of the result pager. */
    public interface Page {
        void refresh();
    }

    /** The scan progress block. */
    public static class ProgressLayout {
        public final View container;
        public final View innerAnimView;
        public final View outerAnimView;
        public final ProgressBar progressBar;
        public final TextView progressText;

        public ProgressLayout(View root) {
            container = root.findViewById(R.id.repeat_progress_layout);
            innerAnimView = root.findViewById(R.id.repeat_progress_inner);
            outerAnimView = root.findViewById(R.id.repeat_progress_outer);
            progressBar = root.findViewById(R.id.repeat_progress_bar);
            progressText = root.findViewById(R.id.repeat_progress_text);
        }

        public void setProgress(int progress) {
            progressBar.setProgress(progress);
            progressText.setText(progressText.getContext().getString(R.string.repeat_scanning, progress));
        }
    }

    public RepeatFileTask fileTask;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<Page> pages = new AbstractList<Page>() {
        @Override
        public Page get(int index) {
            return (Page) fragments.get(index);
        }

        @Override
        public int size() {
            return fragments.size();
        }
    };
    public ViewPager viewPager;
    public PageIndicator pageIndicator;
    public ProgressLayout progressLayout;
    public View resultLayout;
    public View doneLayout;
    public TextView doneText;
    public TextView selectedView;
    public Button cleanButton;

    /** The result pages are on screen. */
    public abstract void onResultShown();

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.repeat_activity_repeat);
        NaviBar naviBar = findViewById(R.id.repeat_navi);
        naviBar.setTitle(getString(R.string.repeat_title));
        naviBar.setLeftBtnResource(R.drawable.bg_btn_back);
        naviBar.setListener(new NaviBarBackListener(this));
        progressLayout = new ProgressLayout(getWindow().getDecorView());
        viewPager = findViewById(R.id.repeat_pager);
        pageIndicator = findViewById(R.id.repeat_indicator);
        resultLayout = findViewById(R.id.repeat_result_layout);
        doneLayout = findViewById(R.id.repeat_done_layout);
        doneText = findViewById(R.id.repeat_done_text);
        selectedView = findViewById(R.id.repeat_selected);
        cleanButton = findViewById(R.id.repeat_clean);
        cleanButton.setOnClickListener(new RepeatCleanClickListener(this));
        findViewById(R.id.repeat_select_all).setOnClickListener(new RepeatFileSelectAllClickListener(this));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pages.get(position).refresh();
            }
        });
        RotateAnimation spin = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setDuration(1200);
        spin.setRepeatCount(Animation.INFINITE);
        progressLayout.outerAnimView.startAnimation(spin);
        progressLayout.setProgress(0);
        fileTask = new RepeatFileTask(this);
        fileTask.scan()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RepeatPagerObserver(this));
    }

    public void showResultLayout() {
        resultLayout.setVisibility(View.VISIBLE);
        doneLayout.setVisibility(View.GONE);
        updateBottomBar();
    }

    public void updateBottomBar() {
        selectedView.setText(getString(R.string.repeat_selected, fileTask.stats.selectedCount,
                FormatUtils.formatTrashSize(fileTask.stats.selectedSize)));
        cleanButton.setEnabled(fileTask.stats.hasSelection());
    }

    /** Selects every copy but the first of each group. */
    public void selectAll() {
        for (RepeatFileGroup group : fileTask.groups) {
            for (int i = 0; i < group.repeatFileList.size(); i++) {
                RepeatFileInfo file = group.repeatFileList.get(i);
                file.isSelected = i > 0;
            }
        }
        fileTask.updateStats();
        if (!fragments.isEmpty()) {
            pages.get(viewPager.getCurrentItem()).refresh();
        }
    }

    /** Stops a running clean; what was deleted stays deleted. */
    public void stopClean() {
        disposables.clear();
    }

    /** The clean is over: the lists drop what was deleted and the result shows. */
    public void onProgressFinished(ProgressHolder result) {
        fileTask.removeDeleted(result);
        for (Page page : pages) {
            page.refresh();
        }
        showResult(result);
    }

    /** The result of the last clean (count files). */
    public void showResult(int count) {
        doneText.setText(getString(R.string.repeat_done, count, FormatUtils.formatTrashSize(fileTask.scanResult.size)));
        resultLayout.setVisibility(View.GONE);
        progressLayout.container.setVisibility(View.GONE);
        doneLayout.setVisibility(View.VISIBLE);
    }

    /** A clean's result; with nothing found or deleted the page says so. */
    public void showResult(ProgressHolder result) {
        progressLayout.container.setVisibility(View.GONE);
        progressLayout.outerAnimView.clearAnimation();
        resultLayout.setVisibility(View.GONE);
        doneLayout.setVisibility(View.VISIBLE);
        if (result.count == 0) {
            doneText.setText(fileTask.groups.isEmpty() ? R.string.repeat_none : R.string.repeat_nothing_deleted);
        } else {
            doneText.setText(getString(R.string.repeat_done, result.count, FormatUtils.formatTrashSize(result.size)));
        }
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
}
