/*
 * Shows the toolbox tab: a RecyclerView whose header holds six fixed shortcuts and a banner ad
 * slot, followed by a list of ToolBoxOpts entries. The entries come from a cloud config string in
 * shared preferences, or from a built-in four-entry default when that yields nothing. onCreateView
 * builds the list, header, adapter and banner loader; header taps go to onClick and list taps to
 * onItemClick, both logging analytics. A local broadcast registered in onActivityCreated and
 * dropped in onDestroy rebinds the list, and onResume may strip the super clean and super cooling
 * rows using the hasSuperCleanItem flag set during view creation.
 */
package com.talrobex.battery.home.page;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.ad.cache.AdBridgeLoader;
import com.talrobex.battery.business.battery.MonitorBatteryInfoActivity;
import com.talrobex.battery.business.clean.CoolingDownActivity;
import com.talrobex.battery.business.clean.MemoryBoostActivity;
import com.talrobex.battery.business.clean.MessageBoxOpenActivity;
import com.talrobex.battery.business.clean.TrashCleanActivity;
import com.talrobex.battery.business.clean.WxCleanActivity;
import com.talrobex.battery.home.adapter.ToolboxListAdapter;
import com.talrobex.battery.home.data.ToolBoxOpts;
import com.talrobex.framework.adapter.BaseQuickAdapter;
import com.talrobex.framework.base.BaseFragment;
import com.power.leidiandianchiyouhua.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.AppUtils2;
import unnamed.Analytics;
import unnamed.ApkDownloader;
import unnamed.ClickDebouncer;
import unnamed.ExposureScrollListener;
import unnamed.FragmentRef;
import unnamed.IndexTracker;
import unnamed.Logger2;
import unnamed.PrefsUtil;

/**
 * 工具箱展示界面.
 *
 */
public class ToolBoxFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    public static final int DEFAULT_CODE = 0;

    /**
     * Created in onCreateView; onItemClick, the refresh receiver and onResume all dereference it,
     * so they depend on the view having been created first.
     */
    public ToolboxListAdapter adapter;

    public RecyclerView recyclerView;

    public FrameLayout adContainer;

    /**
     * The list handed to the adapter at creation; afterwards it is read only by the
     * hasSuperCleanItem scan.
     */
    public List<ToolBoxOpts> items;

    /**
     * Set in onCreateView when any entry's title equals the super clean string. onResume checks it
     * before filtering, so when no super clean entry exists, super cooling rows are left in place
     * too.
     */
    public boolean hasSuperCleanItem;


    /**
     * Dispatch order: an entry's clickAction wins; otherwise its intent is started, with an extra
     * analytics event chosen by title; otherwise the entry is treated as an external app, launched
     * if installed and shown on the promotion page if not.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Returns early when ClickDebouncer flags a rapid click, so nothing is opened or logged
        // for that tap.
        if (ClickDebouncer.isRapidClick()) {
            return;
        }

        // Reads from the field adapter rather than the parameter; a null item ends the call before
        // any analytics.
        ToolBoxOpts item = this.adapter.getItem(position);
        if (item == null) return;
        // 工具箱列表点击
        Analytics.getInstance().onEvent("toolbox", String.format(Locale.CHINA, "item_click_%s", item.title));
        if (item.clickAction != null) {
            item.clickAction.apply(activity);
        } else {
            if (item.intent != null) {
                startActivity(item.intent);
                // Titles are compared with localized string resources, so an entry gets one of
                // these specific events only when its title matches the current locale's string
                // exactly; any other title logs only the generic item_click event.
                if (getString(R.string.toolbox_one_key_speed).equals(item.title)) {
                    Analytics.getInstance().onEvent("toolbox", "quick_speed");
                } else if (getString(R.string.toolbox_deep_speed).equals(item.title)) {
                    Analytics.getInstance().onEvent("toolbox", "deepclean");
                } else if (getString(R.string.toolbox_super_clean).equals(item.title)) {
                    Analytics.getInstance().onEvent("toolbox", "superclean");
                } else if (getString(R.string.toolbox_super_cooling).equals(item.title)) {
                    Analytics.getInstance().onEvent("toolbox", "super_cooling");
                } else if (getString(R.string.install_necessary_title).equals(item.title)) {
                    Analytics.getInstance().onEvent("toolbox", "appneeds");
                } else if (getString(R.string.app_manage).equals(item.title)) {
                    Analytics.getInstance().onEvent("toolbox", "appmanage");
                }
            } else {
                try {
                    // An empty package name or an app that is not installed both lead to the
                    // promotion page. For an installed app, the entry's own launchIntent takes
                    // priority over the package manager's default launch intent.
                    if (!TextUtils.isEmpty(item.packageName) && AppUtils2.isAppInstalled(item.packageName)) {
                        if (item.launchIntent != null) {
                            startActivity(item.launchIntent);
                        } else {
                            startActivity(AppUtils2.appContext.getPackageManager().getLaunchIntentForPackage(item.packageName));
                        }
                    } else {
                        Intent intent = new Intent(AppUtils2.appContext, AppPromotionAcivity.class);
                        // The whole entry is passed under the DATA extra, which requires
                        // ToolBoxOpts to be Parcelable or Serializable.
                        intent.putExtra("DATA", item);
                        startActivity(intent);
                    }
                } catch (Throwable throwable) {
                    // Any failure from the install check or startActivity, such as no matching
                    // activity, is logged and turned into a toast rather than crashing the tab.
                    Logger2.log(Logger2.LogLevel.ERROR, "ToolBoxFragment", "launchActivityFailed", throwable);
                    AppUtils2.showToast(R.string.start_app_failed);
                }

            }
        }
    }

    /**
     * Registration here is paired with unregistration in onDestroy, so the receiver lives for the
     * fragment rather than for each view instance.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LocalBroadcastManager.getInstance(AppUtils2.appContext).registerReceiver(refreshReceiver,
                new IntentFilter("action_refresh_deep_lock_status"));
    }

    /**
     * Reacts only to the deep-lock refresh action and rebinds every row so rows can redraw from
     * current state; it does not rebuild or reload the list.
     */
    public final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null)
                return;

            String action = intent.getAction();
            if ("action_refresh_deep_lock_status".equals(action)) {
                adapter.notifyDataSetChanged();
            }
        }
    };


    /**
     * Handles the six header shortcuts wired in onCreateView; each opens its screen and logs one
     * toolbox event. Ids that are not listed are ignored.
     */
    @Override
    public void onClick(View v) {
        if (ClickDebouncer.isRapidClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.ll_phone_acceleration: // 手机加速
                startActivity(MemoryBoostActivity.createIntent());
                Analytics.getInstance().onEvent("toolbox", "speed");
                break;
            case R.id.ll_battery_cooling: // 电池降温
                startActivity(CoolingDownActivity.createIntent());
                Analytics.getInstance().onEvent("toolbox", "cooling");
                break;
            case R.id.ll_notification_bar_cleanup: // 通知栏清理
                Analytics.getInstance().onEvent("toolbox", "pushclean");
                startActivity(MessageBoxOpenActivity.newIntent());
                break;
            case R.id.ll_trash_cleanup: // 垃圾清理
                startActivity(TrashCleanActivity.newIntent());
                Analytics.getInstance().onEvent("toolbox", "clean");
                break;
            case R.id.ll_wx_clean: // 微信清理
                startActivity(WxCleanActivity.newIntent());
                Analytics.getInstance().onEvent("toolbox", "wechat");
                break;
            case R.id.ll_battery_monitoring: // 电池监控
                startActivity(new Intent(AppUtils2.appContext, MonitorBatteryInfoActivity.class));
                Analytics.getInstance().onEvent("toolbox", "battery");
                break;

        }
    }

    /**
     * Builds the view in one pass: list entries, adapter with header, the super clean flag, the
     * scroll listener and the banner loader. The banner loader needs adContainer, so the header
     * must be inflated before the loader is set up.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tool_box, container, false);
        recyclerView = view.findViewById(R.id.toolbox_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        List<ToolBoxOpts> cfgs = new ArrayList<>();
        // 已加入的名称, 用于去重
        List<String> names = new ArrayList<>();
        // Cloud entries are a JSON array string stored under toolbox_clod_config in the
        // toolbox_shared_pref file; an empty value skips straight to the default list.
        String cloudConfig = PrefsUtil.getStringFrom("toolbox_clod_config", "", "toolbox_shared_pref");
        if (!TextUtils.isEmpty(cloudConfig)) {
            try {
                JSONArray jsonArray = new JSONArray(cloudConfig);
                for (int i = 0; i < jsonArray.length(); i++) {
                    ToolBoxOpts config = ToolBoxOpts.fromJson(jsonArray.optJSONObject(i));
                    // Entries are deduplicated by title, and the first occurrence wins: for titles
                    // [A, B, A] only A and B are kept. Entries that fromJson returns as null are
                    // skipped.
                    if (config != null && !names.contains(config.title)) {
                        names.add(config.title);
                        cfgs.add(config);
                    }
                }
            } catch (JSONException e) {
                // A parse failure is only logged; any entries added before it stay, and the
                // default list is used only if none were added.
                Logger2.error("ToolBoxOpts", "initCfgs: ", Log.getStackTraceString(e));
            }
        }
        // Falls back to four built-in entries when the parsed list is empty, whether because the
        // value was empty, unparsable, or every entry was rejected. The default list is not
        // deduplicated.
        if (AppUtils2.isEmpty(cfgs)) {
            cfgs = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray("[  " +
                        "{name:'one_key_speed',type:1,is_hot:0}," +
                        "{name:'super_clean',type:1,is_hot:0}," +
                        "{name:'deep_clean',type:1,is_hot:0}," +
                        "{name:'super_cooling',type:1,is_hot:0}" +
                        "]");
                for (int i = 0; i < jsonArray.length(); i++) {
                    ToolBoxOpts config = ToolBoxOpts.fromJson(jsonArray.optJSONObject(i));
                    if (config != null) {
                        cfgs.add(config);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        items = cfgs;
        // The adapter is constructed with the same list object that was just assigned to items.
        adapter = new ToolboxListAdapter(R.layout.item_toolbox, cfgs, activity);
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_toolbox, recyclerView, false);
        headerView.findViewById(R.id.ll_phone_acceleration).setOnClickListener(this);
        headerView.findViewById(R.id.ll_battery_cooling).setOnClickListener(this);
        headerView.findViewById(R.id.ll_notification_bar_cleanup).setOnClickListener(this);
        headerView.findViewById(R.id.ll_trash_cleanup).setOnClickListener(this);
        headerView.findViewById(R.id.ll_wx_clean).setOnClickListener(this);
        headerView.findViewById(R.id.ll_battery_monitoring).setOnClickListener(this);
        adContainer = headerView.findViewById(R.id.ad_container);
        // The header is added before the adapter is attached to the RecyclerView, and item clicks
        // are routed back through this fragment's onItemClick.
        adapter.addHeaderView(headerView);
        adapter.itemClickListener = this;
        recyclerView.setAdapter(adapter);
        // The scan stops at the first super clean title. The flag is never reset, even after
        // onResume removes that row.
        for (ToolBoxOpts item : items) {
            if (getString(R.string.toolbox_super_clean).equals(item.title)) {
                hasSuperCleanItem = true;
                break;
            }
        }
        recyclerView.addOnScrollListener(new ExposureScrollListener(new IndexTracker(), linearLayoutManager, new FragmentRef(this)));

        Context context = getContext();
        FragmentActivity hostActivity = getActivity();
        if (TextUtils.isEmpty("tools_box_banner")) {
            throw new IllegalArgumentException("AdBridgeLoader pos can not be null");
        }
        // Configures the banner for the tools_box_banner position: it renders into the header's ad
        // container with auto refresh and loading enabled, and its clicks are reported under
        // toolbox_ad.
        AdBridgeLoader loader = new AdBridgeLoader(null);
        loader.loadListener = null;
        loader.preloadListener = null;
        loader.activity = hostActivity;
        loader.context = context == null ? AppUtils2.appContext : context;
        loader.adPosition = "tools_box_banner";
        loader.adContainer = adContainer;
        loader.preloadMode = false;
        loader.autoRefresh = true;
        loader.loadEnabled = true;
        loader.disablePopProbability = false;
        loader.preloadSecondEnabled = true;
        loader.showListener = null;
        loader.adIndex = -1.0F;
        loader.statPrefix = null;
        // The banner loads and shows itself in the header's ad container. Its lifetime follows
        // this fragment's view lifecycle through the observer added below.
        loader.statClickKeyNormal = "toolbox_ad";
        loader.statClickKeyFullScreen = "toolbox_ad";
        loader.extraInfo = null;
        loader.usePositionMapping = true;
        loader.outAd = null;
        loader.adListener = null;
        loader.backgroundColor = 0;
        loader.hasRetried = false;
        loader.premium = false;
        loader.ready = false;
        loader.sdkNames = null;
        // Each onCreateView creates a new loader tied to that view's lifecycle owner, so a
        // recreated view gets its own banner loader.
        getViewLifecycleOwner().getLifecycle().addObserver(loader);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(AppUtils2.appContext).unregisterReceiver(refreshReceiver);
    }

    /**
     * Logs tab_show on each resume. When ApkDownloader says clean tools should be hidden and a
     * super clean row existed, it removes every super clean and super cooling row through the
     * iterator, which allows removal during iteration without ConcurrentModificationException.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 工具箱 tab 展示
        Analytics.getInstance().onEvent("toolbox", "tab_show");

        if (ApkDownloader.shouldHideCleanTools() && hasSuperCleanItem) {
            if (adapter.data != null && !adapter.data.isEmpty()) {
                Iterator<ToolBoxOpts> iterator = adapter.data.iterator();
                while (iterator.hasNext()) {
                    ToolBoxOpts toolBoxOpts = iterator.next();
                    if (AppUtils2.appContext.getString(R.string.toolbox_super_clean).equals(toolBoxOpts.title)
                            || AppUtils2.appContext.getString(R.string.toolbox_super_cooling).equals(toolBoxOpts.title)) {
                        iterator.remove();
                    }
                }
                // A single full rebind follows all removals; it also runs when nothing matched, as
                // on later resumes after the rows are already gone.
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
