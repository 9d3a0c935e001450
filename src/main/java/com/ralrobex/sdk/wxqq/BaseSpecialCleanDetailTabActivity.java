package com.ralrobex.sdk.wxqq;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qihoo.cleandroid.cleanwx.sdk.i.IClearModule;
import com.qihoo.cleandroid.cleanwx.sdk.model.CategoryInfo;
import com.ralrobex.sdk.BaseActivity;
import com.ralrobex.sdk.R;
import com.talrobex.framework.view.NaviBar;

import java.util.ArrayList;
import java.util.List;

import clear.sdk.api.utils.FormatUtils;
import unnamed.CleanCallback;
import unnamed.SpecialCleanHost;
import zenletra.sdk.ClearModuleImpl;
import zenletra.sdk.ModuleRegistry;
import unnamed.NaviBarBackListener;

/**
 * The files of one WeChat/QQ category, one tab per sub-group (or one tab for the category); the
 * selected files of the shown tab can be deleted. Opened by the clean list of a running clean,
 * whose module it shares.
 */
public abstract class BaseSpecialCleanDetailTabActivity extends BaseActivity {
    public static final String ACTION_DETAIL = "com.ralrobex.sdk.wxqq.action.DETAIL";
    public static final String EXTRA_CLEAN_TYPE = "extra_clean_type";
    public static final String EXTRA_CATEGORY_ID = "extra_category_id";

    public IClearModule module;
    public CategoryInfo category;
    public final List<CategoryInfo> tabs = new ArrayList<>();
    public int currentTab;
    public DetailTabFragment currentFragment;
    public LinearLayout tabBar;
    public TextView sizeView;
    public Button deleteButton;

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        int type = getIntent().getIntExtra(EXTRA_CLEAN_TYPE, 0);
        module = ModuleRegistry.moduleCache.get(SpecialCleanHost.MODULE_IDS[type == 1 ? 1 : 0]);
        if (module instanceof ClearModuleImpl) {
            category = ((ClearModuleImpl) module).worker.categoryMap.get(getIntent().getIntExtra(EXTRA_CATEGORY_ID, -1));
        }
        if (category == null) {
            finish();
            return;
        }
        if (category.children != null && !category.children.isEmpty()) {
            tabs.addAll(category.children);
        } else {
            tabs.add(category);
        }
        setContentView(R.layout.wx_activity_detail);
        NaviBar naviBar = findViewById(R.id.wx_detail_navi);
        naviBar.setTitle(category.name);
        naviBar.setLeftBtnResource(R.drawable.bg_btn_back);
        naviBar.setListener(new NaviBarBackListener(this));
        tabBar = findViewById(R.id.wx_detail_tabs);
        sizeView = findViewById(R.id.wx_detail_size);
        deleteButton = findViewById(R.id.wx_detail_delete);
        for (int i = 0; i < tabs.size(); i++) {
            final int index = i;
            TextView tab = new TextView(this);
            tab.setText(tabs.size() == 1 ? getString(R.string.wx_tab_all) : tabs.get(i).name);
            tab.setPadding(24, 16, 24, 16);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
            tabBar.addView(tab);
        }
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelected();
            }
        });
        showTab(0);
    }

    public void showTab(int index) {
        currentTab = index;
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setSelected(i == index);
        }
        currentFragment = new DetailTabFragment();
        Bundle args = new Bundle();
        args.putInt("tab", index);
        currentFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.wx_detail_container, currentFragment)
                .commitAllowingStateLoss();
    }

    public void updateSelection() {
        CategoryInfo tab = tabs.get(currentTab);
        sizeView.setText(getString(R.string.wx_selected, FormatUtils.formatTrashSize(tab.selectedSize)));
        deleteButton.setEnabled(tab.selectedSize > 0);
    }

    public void deleteSelected() {
        final CategoryInfo tab = tabs.get(currentTab);
        if (tab.selectedSize <= 0 || tab.trashList == null) {
            Toast.makeText(this, R.string.choose_at_least_one, Toast.LENGTH_SHORT).show();
            return;
        }
        deleteButton.setEnabled(false);
        module.deleteCategory(tab, tab.trashList, new CleanCallback() {
            @Override
            public void onCategoryStart(CategoryInfo info) {
            }

            @Override
            public void onCategoryDeleted(CategoryInfo info, long result) {
                if (destroyed) {
                    return;
                }
                Toast.makeText(BaseSpecialCleanDetailTabActivity.this,
                        getString(R.string.wx_delete_done, FormatUtils.formatTrashSize(result)), Toast.LENGTH_SHORT).show();
                currentFragment.reload();
            }
        });
    }
}
