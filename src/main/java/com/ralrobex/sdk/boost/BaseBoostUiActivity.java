/*
 * Builds the boost screen. It inflates the layout and shows memory usage, or skips the page when a
 * boost ran within the configured interval. Scanning starts either directly or behind a
 * usage-access guide. Scanned apps fill a four-column RecyclerView that has a native-ad header,
 * plus a mirrored GridView; both read the same appList, and counts are refreshed from runningInfo.
 * Trimming starts automatically on first launch or when the clear button is pressed. startTrim
 * reports the event, updates the texts, clears processes through the scan manager and posts a
 * TrimTask. onPause writes the scan manager's whitelist to preferences.
 */
package com.ralrobex.sdk.boost;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.ralrobex.sdk.R;
import com.talrobex.framework.adapter.BaseQuickAdapter;
import com.talrobex.framework.adapter.BaseViewHolder;
import com.talrobex.framework.view.CommonButton;
import com.talrobex.framework.view.HintView;
import com.talrobex.framework.view.NaviBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AdListener;
import unnamed.AdSwitch;
import unnamed.AppUtils2;
import unnamed.ColorStyleHolder;
import unnamed.GlobalCleanCallbacks;
import unnamed.MenuItem;
import unnamed.PrefsUtil;
import unnamed.ProcessCheckListener;
import unnamed.ProcessScanManager;
import unnamed.StringUtils2;
import unnamed.ThreadUtils;
import unnamed.TrimTask;
import unnamed.UsageAccessPermissionGuide;
import unnamed.WhiteListLoader;

public abstract class BaseBoostUiActivity extends BaseBoostLogicActivity {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * Shared by the automatic first-launch trim and the clear button, so the activity is passed in
     * explicitly; views and processManager must already be set.
     */
    public static void startTrim(BaseBoostUiActivity activity, long cleanSize) {
        GlobalCleanCallbacks globals = GlobalCleanCallbacks.INSTANCE;
        if (activity.isFirstLaunch) {
            if (globals.scanListener != null) {
                globals.scanListener.onPair("frist", "speed_done");
            }
        } else {
            if (globals.scanListener != null) {
                globals.scanListener.onPair("speed", "scan_clean");
            }
        }

        activity.isTrimming = true;

        // Position 0 is the ad header added in initViews, so this scrolls to the header while the
        // indicator is visible and to the first app otherwise.
        if (activity.indicatorText.getVisibility() == View.VISIBLE) {
            activity.recyclerView.smoothScrollToPosition(0);
        } else {
            activity.recyclerView.smoothScrollToPosition(1);
        }
        activity.trimStateText.setText(R.string.mem_trimming);

        // 清理进程
        if (activity.processManager.helper != null) {
            activity.processManager.helper.clear();
        }

        activity.indicatorText.setText(R.string.scanning_background_apps);
        activity.cleanTipsText.setText(R.string.cleaning);

        // Posted 10 ms later on the list view, after the flag and texts above are set.
        activity.recyclerView.postDelayed(new TrimTask(activity, cleanSize), 10);
    }

    @Override
    public void onAppsLoaded(List<MenuItem> list) {
        // Appends to the list that backs both the RecyclerView adapter and the shadow grid.
        appList.addAll(list);
        hintView.setVisibility(View.GONE);
        // Passing -1 makes refreshCounts redraw the whole adapter instead of one row.
        refreshCounts(-1);
        showContent();
        if (isFirstLaunch) {
            // start trimming automatically shortly after the list is shown
            Runnable autoTrim = new Runnable() {
                @Override
                public void run() {
                    BaseBoostUiActivity activity = BaseBoostUiActivity.this;
                    // runningInfo.totalSize is read when the task runs, 300 ms after the list is
                    // shown.
                    startTrim(activity, activity.runningInfo.totalSize);
                }
            };
            ThreadUtils.mainHandler.postDelayed(autoTrim, 300L);
        }
    }

    public final AdListener emptyAdListener = new AdListener() {
    };

    // UI相关：
    public NaviBar naviBar;
    public ViewGroup header;
    public RecyclerView recyclerView;
    public GridView shadowGrid;
    public ImageView scanBar;

    public CommonButton clearButton;
    public ProgressBar progressBar;
    public TextView totalMemText;
    public TextView trimStateText;
    public TextView memInfoText;
    public TextView indicatorText;
    public HintView hintView;
    public TextView cleanableCountText;
    public TextView cleanTipsText;

    public AppListAdapter appAdapter;

    public boolean isTrimming = false;
    public int scanProgress;
    public long totalMemKb = 0;
    public long freeMemKb = 0;

    public ValueAnimator progressAnimator;

    public View nativeAdView;
    public ViewGroup adContainer;

    public long lastScanTime;
    public int trimProgress;
    public long lastTrimTime;

    public ColorStyleHolder headerConfig;
    public boolean backPressed = false;

    /**
     * Consumes only ACTION_MOVE, so taps pass through while drags and scrolls are swallowed on any
     * view it is attached to.
     */
    public View.OnTouchListener touchBlocker = new View.OnTouchListener() {
        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View v, MotionEvent event) {
            return event.getAction() == MotionEvent.ACTION_MOVE;
        }
    };

    /**
     * Backing list shared by appAdapter and gridAdapter; refreshCounts notifies both.
     */
    public List<MenuItem> appList = new ArrayList<>();

    /**
     * Mirrors appList in the shadow GridView; unchecked apps are made INVISIBLE, which keeps their
     * cell so the grid positions still line up.
     */
    public BaseAdapter gridAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return appList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // A recycled view already has its white background, so it is set only at inflation.
            if (view == null) {
                view = View.inflate(BaseBoostUiActivity.this, R.layout.boost_item_memory_boost, null);
                view.setBackgroundResource(R.color.clean_white);
            }
            RelativeLayout rl = (RelativeLayout) view;
            MenuItem item = appList.get(position);
            ((ImageView) rl.findViewById(R.id.iv_app_icon)).setImageDrawable(item.icon);
            ((TextView) rl.findViewById(R.id.tv_app_name)).setText(item.title);
            rl.setVisibility(item.checked ? View.VISIBLE : View.INVISIBLE);
            return rl;
        }
    };

    /**
     * Needs every view field bound first; onSafeCreate runs findViewById before calling this.
     */
    public void initViews() {
        naviBar.setListener(new NaviBar.OnNaviBarClickListener() {
            @Override
            public void onLeftClick() {
                BaseBoostUiActivity.this.onBackPressed();
            }

            @Override
            public void onRightClick() {
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClearRightnowBtnClick();
            }
        });
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        am.getMemoryInfo(mi);

        // Used and total memory are shown in MB by dividing kB by 1024. Example: total 4,000,000
        // kB and free 1,000,000 kB show about 2929.7 of 3906.3, and the bar is set to 100 - 25.0,
        // or 75.
        totalMemKb = AppUtils2.getTotalMemKb();
        freeMemKb = AppUtils2.getFreeMemKb();
        memInfoText.setText(getString(R.string.boost_memory_info, (totalMemKb - freeMemKb) * 1.0 / 1024,
                totalMemKb * 1.0 / 1024));
        progressBar.setProgress((int) (100 - freeMemKb * 100.0 / totalMemKb));

        appAdapter = new AppListAdapter(R.layout.boost_item_memory_boost, appList);

        // Four columns, matching the grid of app icons.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(appAdapter);
        // 为list添加列表头
        nativeAdView = LayoutInflater.from(this)
                .inflate(R.layout.boost_native_ad, recyclerView, false);

        shadowGrid.setAdapter(gridAdapter);
        // The header takes adapter position 0, so app rows sit after getHeaderLayoutCount entries.
        appAdapter.addHeaderView(nativeAdView);
        adContainer = (ViewGroup) nativeAdView.findViewById(R.id.ad_container_native);
    }

    /**
     * The cleanable size is rounded up to whole MB, so 12.3 MB shows as "13". runningInfo must be
     * set. A negative pos redraws everything; otherwise only that app's row is redrawn, offset by
     * the header, so pos 2 with one header refreshes item 3.
     */
    public final void refreshCounts(int pos) {
        // 统计数量 可清理内存
        long cleanSize = runningInfo.totalSize;
        String junkSize = StringUtils2.newStringBuilder("")
                .append((int) Math.ceil(AppUtils2.toMb(cleanSize)))
                .toString();
        totalMemText.setText(junkSize);
        trimStateText.setText(R.string.mem_can_trim);

        // 可清理应用个数
        int cleanCount = runningInfo.getCleanableCount();
        cleanableCountText.setText(String.valueOf(cleanCount));
        // 刷新应用程序状态
        gridAdapter.notifyDataSetChanged();

        if (pos < 0) {
            appAdapter.notifyDataSetChanged();
        } else {
            appAdapter.notifyItemChanged(appAdapter.getHeaderLayoutCount() + pos);
        }
    }

    @Override
    public void onBackPressed() {
        // Only records the press; super is not called here.
        backPressed = true;
    }

    /**
     * Updates the size text live during the scan, with the same round-up to whole MB used by
     * refreshCounts.
     */
    @Override
    public void onJunkSize(long scanSize) {
        // 统计数量 可清理内存
        String junkSize = StringUtils2.newStringBuilder("")
                .append((int) Math.ceil(AppUtils2.toMb(scanSize)))
                .toString();
        totalMemText.setText(junkSize);
    }

    @Override
    public void onSafeCreate(@Nullable Bundle state) {
        super.onSafeCreate(state);

        int interval = AdSwitch.skipMode;
        long lastMemboostTime = PrefsUtil.getLongFrom("last_mem_boost_time", 0, "sp_clean_a");
        // 间隔判断
        boolean enableJump = Math.abs(System.currentTimeMillis() - lastMemboostTime) < AdSwitch.skipInterval;
        if (enableJump) {
            onBoostSkipped();
            return;
        }
        setContentView(R.layout.boost_activity_boost_df);

        naviBar = (NaviBar) findViewById(R.id.naviBar);
        header = (ViewGroup) findViewById(R.id.boost_header);
        recyclerView = (RecyclerView) findViewById(R.id.gv_original);
        // If the item animator is not a SimpleItemAnimator the cast throws; it is caught, and
        // change animations simply stay on.
        try {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        shadowGrid = (GridView) findViewById(R.id.gv_shadow);
        scanBar = (ImageView) findViewById(R.id.scanbar);

        clearButton = (CommonButton) findViewById(R.id.btn_clear_rightnow);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        totalMemText = (TextView) findViewById(R.id.tv_total_mem);
        trimStateText = (TextView) findViewById(R.id.tv_trim_state);
        memInfoText = (TextView) findViewById(R.id.tv_meminfo);
        indicatorText = (TextView) findViewById(R.id.tv_indicator);
        hintView = (HintView) findViewById(R.id.hv_hint);

        cleanableCountText = (TextView) findViewById(R.id.tv_cleanable_app_count);
        cleanTipsText = (TextView) findViewById(R.id.tv_clean_app_tips);
        // Shows the loading state until onAppsLoaded hides the hint view.
        hintView.showState(HintView.State.LOADING, " ", " ");
        scanBar.setVisibility(View.GONE);
        // On first launch the navigation buttons and the clear button are hidden, since trimming
        // starts by itself.
        if (isFirstLaunch) {
            naviBar.setNeedBtn(false, false);
            clearButton.setVisibility(View.GONE);
        }
        // The style comes from the subclass, and its colorRes paints both the navigation bar and
        // the header.
        headerConfig = loadHeaderConfig();
        setNaviBarStyle(naviBar, headerConfig.style);
        naviBar.setBackgroundResource(headerConfig.style.colorRes);
        header.setBackgroundResource(headerConfig.style.colorRes);
        initViews();
        // API 26 and higher show head_1; older versions show head_0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            findViewById(R.id.head_0).setVisibility(View.GONE);
            findViewById(R.id.head_1).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.head_0).setVisibility(View.VISIBLE);
            findViewById(R.id.head_1).setVisibility(View.GONE);
        }
        // With category scanning on or on first launch, the scan starts at once. Otherwise a guide
        // is created with this activity as its callback. If showDialog returns false the scan
        // starts at once; if it returns true, it starts later through onGranted.
        if (GlobalCleanCallbacks.INSTANCE.categoryEnabled) {
            onGranted();
        } else if (isFirstLaunch) {
            onGranted();
        } else {
            UsageAccessPermissionGuide guide = new UsageAccessPermissionGuide(this);
            guide.callback = this;
            scanner = guide;
            // 此处需要申请权限
            if (!scanner.showDialog()) {
                onGranted();
            }
        }
    }

    @Override
    public void onPause() {
        // The whitelist is saved under "cl_wh_l" only when the scan manager has one, and before
        // super.onPause.
        HashMap<String, String> map = ProcessScanManager.getInstance().whitelist;
        if (map != null) {
            String KEY = WhiteListLoader.TAG;
            PrefsUtil.replaceAll("cl_wh_l", map);
        }
        super.onPause();
    }

    /**
     * Binds each app's icon, name and state icon, and gives its row a click listener that gets
     * this adapter and the row position.
     */
    public class AppListAdapter extends BaseQuickAdapter {
        public AppListAdapter(int layoutId, @Nullable List<MenuItem> data) {
            super(layoutId, data);
        }

        @Override
        public void convert(BaseViewHolder holder, Object item, int position) {
            MenuItem itemObj = (MenuItem) item;
            holder.setImageDrawable(R.id.iv_app_icon, itemObj.icon);
            holder.setText(R.id.tv_app_name, itemObj.title);
            // Checked apps show the locked icon; others show the selected-app icon.
            holder.setImageResource(R.id.iv_state,
                    itemObj.checked ? R.drawable.icon_locked : R.drawable.ic_check_sel_app);
            holder.itemView.setOnClickListener(new ProcessCheckListener(this, position));
        }

        /** The page this adapter lists apps for (ProcessCheckListener reads it). */
        public final BaseBoostUiActivity activity = BaseBoostUiActivity.this;
    }

    /**
     * Called once in onSafeCreate, after the layout is set.
     */
    public abstract ColorStyleHolder loadHeaderConfig();

    /**
     * Does nothing before a scan result exists and shows a toast when no apps are running. Below
     * API 26 it needs a totalSize above zero; at API 26 or higher it needs at least one cleanable
     * app. Otherwise it trims with totalSize; for example, on API 28 a size of 0 with two
     * cleanable apps still trims.
     */
    protected void onClearRightnowBtnClick(){
        if (runningInfo != null) {
            long recycleSize = runningInfo.totalSize;
            if (runningInfo.getAppCount() == 0) {
                String title = getString(R.string.no_apps_running);
                AppUtils2.showToast(title);
            } else if (((recycleSize <= 0 && Build.VERSION.SDK_INT < 26)
                    || (runningInfo.getCleanableCount() == 0 && Build.VERSION.SDK_INT >= 26))) {
                String title = getString(R.string.choose_at_least_one);
                AppUtils2.showToast(title);
            } else {
                startTrim(BaseBoostUiActivity.this, recycleSize);
            }
        }
    }
}
