package com.ralrobex.sdk.trash;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import clear.sdk.api.ResultSummaryInfo;
import clear.sdk.api.i.trashclear.TrashCategory;
import clear.sdk.api.i.trashclear.TrashInfo;
import clear.sdk.api.utils.FormatUtils;

import com.ralrobex.sdk.BaseActivity;
import com.ralrobex.sdk.R;
import com.ralrobex.sdk.trash.adapter.LevelThreeNodeBinder;
import com.ralrobex.sdk.trash.adapter.LevelTwoNodeBinder;
import com.ralrobex.sdk.trash.views.TreeViewAdapter;
import com.ralrobex.sdk.trash.views.TreeViewBinder;
import com.talrobex.framework.view.NaviBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AppUtils2;
import unnamed.DeletingFileDialog;
import unnamed.TrashAnimatorListener;
import unnamed.TrashCategoryBinder;
import unnamed.TrashCategoryLevelOneItem;
import unnamed.TrashClearHelper;
import unnamed.TrashLoadFunction;
import unnamed.TrashSizeAnimatorListener;
import unnamed.TreeNode;

/**
 * Screen of the junk clean: the found size on top, the scan panel and then the category tree
 * (category, item, file) with check boxes, the clean button and the clean animation.
 */
public abstract class BaseTrashUiActivity extends BaseActivity {
    public NaviBar naviBar;
    /** Top area with the size and the status line. */
    public LinearLayout resultLayout;
    /** Scan panel, shown while the scan runs. */
    public LinearLayout headerLayout;
    /** Category tree, shown once the scan is over. */
    public LinearLayout listLayout;
    public LinearLayout progressLayout;
    public ProgressBar progressBar;
    public Button cleanButton;
    public TextView statusView;
    public TextView sizeValueView;
    public TextView sizeUnitView;
    public RecyclerView listView;
    public ViewGroup bannerLayout;
    public TreeViewAdapter treeAdapter;

    public TrashClearHelper trashClear;
    public List<TrashCategory> categoryList = new ArrayList<>();
    public ResultSummaryInfo resultInfo = new ResultSummaryInfo();

    public boolean scanFinished;
    public boolean cleaning;
    public boolean cleanFinished;
    public boolean animationFinished;
    public boolean resultShown;
    /** Bytes selected when the clean started. */
    public long cleanedSize;
    public ValueAnimator cleanAnimator;
    public DeletingFileDialog deletingDialog;

    /** The work is over: skipped (nothing to clean) or after a clean of size bytes. */
    public abstract void onScanFinished(boolean skipped, long size);

    public abstract void onCleanFinished();

    public abstract void onAdSkipped();

    public abstract void setBannerContainer(ViewGroup bannerContainer);

    /** Views are ready; the work starts here. */
    public abstract void onPageReady();

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.trash_activity_trash_clean);
        naviBar = findViewById(R.id.naviBar);
        resultLayout = findViewById(R.id.trash_result_layout);
        headerLayout = findViewById(R.id.trash_header_layout);
        listLayout = findViewById(R.id.trash_list_layout);
        progressLayout = findViewById(R.id.trash_progress_layout);
        progressBar = findViewById(R.id.trash_progress);
        cleanButton = findViewById(R.id.trash_clean_button);
        statusView = findViewById(R.id.trash_status);
        sizeValueView = findViewById(R.id.trash_size_value);
        sizeUnitView = findViewById(R.id.trash_size_unit);
        listView = findViewById(R.id.trash_list);
        bannerLayout = findViewById(R.id.trash_banner);

        naviBar.setTitle(getString(R.string.trash_clean_title));
        naviBar.setLeftBtnResource(R.drawable.bg_btn_back);
        naviBar.setListener(new NaviBar.OnNaviBarClickListener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }

            @Override
            public void onRightClick() {
            }
        });
        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startClean();
            }
        });

        List<TreeViewBinder> binders = new ArrayList<>();
        treeAdapter = new TreeViewAdapter(new ArrayList<TreeNode>(), binders);
        TrashLoadFunction reload = new TrashLoadFunction(this);
        binders.add(new TrashCategoryBinder(treeAdapter, reload));
        binders.add(new LevelTwoNodeBinder(treeAdapter, reload));
        binders.add(new LevelThreeNodeBinder(treeAdapter, reload));
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(treeAdapter);

        showSize(0);
        statusView.setText(R.string.trash_scanning);
        headerLayout.setVisibility(View.VISIBLE);
        listLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        cleanButton.setVisibility(View.GONE);
        setBannerContainer(bannerLayout);
        onPageReady();
    }

    public void showSize(long bytes) {
        String[] texts = FormatUtils.getFormatSizeSource(bytes);
        sizeValueView.setText(texts[0]);
        sizeUnitView.setText(texts[1]);
    }

    /** Rebuilds the tree from categoryList, keeping what was open. */
    public void onCategoryListUpdated() {
        Set<Object> open = new HashSet<>();
        for (TreeNode root : treeAdapter.roots) {
            if (root.expanded) {
                open.add(((TrashCategoryLevelOneItem) root.content).category);
            }
            for (TreeNode child : root.children) {
                if (child.expanded) {
                    open.add(((LevelTwoNodeBinder.Item) child.content).info);
                }
            }
        }
        List<TreeNode> roots = new ArrayList<>();
        for (TrashCategory category : categoryList) {
            TreeNode root = new TreeNode(new TrashCategoryLevelOneItem(category));
            root.expanded = open.contains(category);
            for (TrashInfo info : category.trashInfoList) {
                TreeNode item = new TreeNode(new LevelTwoNodeBinder.Item(info, category));
                item.expanded = open.contains(info);
                for (TrashInfo file : info.children) {
                    item.addChild(new TreeNode(new LevelThreeNodeBinder.Item(file, info, category)));
                }
                root.addChild(item);
            }
            roots.add(root);
        }
        treeAdapter.refresh(roots);
    }

    /** Shows the found total, the selection and the clean button's size. */
    public void updateResultView() {
        showSize(resultInfo.totalSize);
        String selected = FormatUtils.formatTrashSize(resultInfo.selectedSize);
        statusView.setText(getString(R.string.trash_selected_size, selected));
        cleanButton.setText(getString(R.string.trash_clean_button, selected));
        cleanButton.setEnabled(resultInfo.selectedSize > 0);
    }

    public void onCleanAnimationFinished() {
        animationFinished = true;
    }

    /** Deletes the selected items while the size counts down. */
    public void startClean() {
        if (cleaning || !scanFinished) {
            return;
        }
        if (resultInfo.selectedSize <= 0) {
            AppUtils2.showToast(R.string.choose_at_least_one);
            return;
        }
        cleaning = true;
        cleanedSize = resultInfo.selectedSize;
        cleanButton.setEnabled(false);
        statusView.setText(R.string.trash_cleaning);
        progressBar.setProgress(0);
        progressLayout.setVisibility(View.VISIBLE);
        deletingDialog = new DeletingFileDialog(this);
        deletingDialog.show();
        trashClear.clear();
        cleanAnimator = ValueAnimator.ofFloat(cleanedSize, 0f);
        cleanAnimator.setDuration(1500L);
        cleanAnimator.addUpdateListener(new TrashSizeAnimatorListener(this));
        cleanAnimator.addListener(new TrashAnimatorListener(this));
        cleanAnimator.start();
    }

    /** The scan is over: show the tree, or report that there is nothing to clean. */
    public static void updateUi(BaseTrashUiActivity a) {
        if (a.destroyed || a.isFinishing()) {
            return;
        }
        a.scanFinished = true;
        new TrashLoadFunction(a).apply(null);
        a.progressLayout.setVisibility(View.GONE);
        if (a.categoryList.isEmpty()) {
            a.statusView.setText(R.string.trash_nothing_found);
            a.onScanFinished(true, 0L);
            return;
        }
        a.headerLayout.setVisibility(View.GONE);
        a.listLayout.setVisibility(View.VISIBLE);
        a.cleanButton.setVisibility(View.VISIBLE);
    }

    /** Opens the result once both the clean and its animation are over; runs at most once. */
    public static void showCleanResult(BaseTrashUiActivity a) {
        if (a.resultShown || !a.cleanFinished || !a.animationFinished) {
            return;
        }
        a.resultShown = true;
        if (a.deletingDialog != null) {
            a.deletingDialog.dismiss();
            a.deletingDialog = null;
        }
        a.onScanFinished(false, a.cleanedSize);
    }

    @Override
    public void onDestroy() {
        if (cleanAnimator != null) {
            cleanAnimator.removeAllListeners();
            cleanAnimator.cancel();
        }
        if (deletingDialog != null) {
            deletingDialog.dismiss();
        }
        super.onDestroy();
    }
}
