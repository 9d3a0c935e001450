/*
 * Implements a bottom-tab button: a FrameLayout that inflates an icon and a label and switches
 * between two icon/color pairs on selection. It coordinates with a TabGroup that records the
 * selected tab, and clicking a tab selects it and deselects the group's previous one. When a tab
 * becomes selected and the group has a host, the host is cast to MainActivity. A tab-switch
 * interstitial may then be requested through its TabSwitchAdManager, the title bar and status bar
 * are styled for that tab, and the ViewPager moves to the tab's fragment. MainVideoSelector adds a
 * hot-count badge.
 */
package com.talrobex.battery.home.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrobex.ad.cache.AdBridgeLoader;
import com.talrobex.battery.business.ad.TabSwitchAdManager;
import com.talrobex.battery.home.MainActivity;
import com.power.leidiandianchiyouhua.R;

import java.util.Random;

import unnamed.AdCloseCallback;
import unnamed.AdFailCallback;
import unnamed.AppUtils2;
import unnamed.Logger2;
import unnamed.PrefsUtil;
import unnamed.TabGroup;
import unnamed.TabSwitchAdListener;

public class MainTabSelector extends FrameLayout implements View.OnClickListener {
    /**
     * Index 0 holds the unselected icon or color and index 1 the selected one.
     */
    public int[] iconResIds = new int[2];
    public int[] textColors = new int[2];
    public int defaultColor;
    public boolean selected = false;
    public ImageView iconView;
    public TextView nameView;
    /**
     * Shared among the tabs: its selectedTab points to the current tab, and its host, when set,
     * must be a MainActivity because setSelected casts it.
     */
    public TabGroup group;

    public String tabTag;

    public MainTabSelector(@NonNull Context context) {
        this(context, null);
    }

    public MainTabSelector(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainTabSelector(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public int getLayoutId() {
        return R.layout.main_selector;
    }

    public void init(Context context, AttributeSet attrs) {

        // getLayoutId is called here, from the constructor, so subclasses can supply a layout;
        // that layout must contain iv_icon and tv_name.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);

        defaultColor = Color.parseColor("#CCCCCC");

        iconView = findViewById(R.id.iv_icon);
        nameView = findViewById(R.id.tv_name);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, com.talrobex.battery.R.styleable.MainSelector);

            // Styleable indexes: 0 and 1 are the unselected and selected icons, 2 the label text,
            // 3 and 4 the unselected and selected text colors, and 5 the initial selection. The
            // initial state is written to the field directly, so no ad or host logic runs during
            // inflation.
            selected = a.getBoolean(5, false);

            iconResIds[0] = a.getResourceId(0, 0);
            iconResIds[1] = a.getResourceId(1, 0);

            // A missing color attribute falls back to #CCCCCC.
            textColors[0] = a.getColor(3, defaultColor);
            textColors[1] = a.getColor(4, defaultColor);

            if (selected) {
                nameView.setTextColor(textColors[1]);
                iconView.setImageResource(iconResIds[1]);
            } else {
                nameView.setTextColor(textColors[0]);
                iconView.setImageResource(iconResIds[0]);
            }

            nameView.setText(a.getText(2));
            a.recycle();
        }

        // The whole frame receives clicks, not just the icon or label.
        setOnClickListener(this);
    }

    /**
     * Selection lives only in this field. setSelected below never calls super, so View's own
     * selected state is not updated, and this override reports the field instead.
     */
    @Override
    public boolean isSelected() {
        return selected;
    }

    /**
     * Does nothing until setGroup has been called. The new tab is selected first, which runs the
     * host logic, and only then is the previous tab deselected; that deselection only swaps its
     * icon and color.
     */
    @Override
    public void onClick(View v) {
        if (group != null) {
            setSelected(true);
            MainTabSelector lastSelected = group.selectedTab;
            if (lastSelected != null && lastSelected != this) {
                lastSelected.setSelected(false);
            }
            group.selectedTab = this;
        }
    }

    /**
     * Binds the tab tag that setSelected uses to pick the bar style and fragment. A tab already
     * marked selected from XML claims group.selectedTab without calling setSelected, so the
     * start-up tab requests no ad and does not move the pager.
     */
    public void setGroup(String tabTag, TabGroup group) {
        this.tabTag = tabTag;
        this.group = group;
        if (selected) {
            group.selectedTab = this;
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // Setting the current state again returns early, so tapping an already selected tab
        // neither requests an ad nor re-runs the page switch.
        if (this.selected == selected)
            return;
        this.selected = selected;
        if (isSelected()) {
            nameView.setTextColor(textColors[1]);
            iconView.setImageResource(iconResIds[1]);
        } else {
            nameView.setTextColor(textColors[0]);
            iconView.setImageResource(iconResIds[0]);
        }
        // Host work only happens on selection; deselection stops after the visual update.
        if (group != null) {
            TabGroup.TabHost host = group.host;
            if (host != null) {
                MainActivity activity = (MainActivity) host;
                if (this.selected) {
                    TabSwitchAdManager adManager = activity.tabSwitchAdManager;
                    // The ad gate is checked in this order: a request already started
                    // (firstShown), an ad currently counted as shown, a disabled configuration
                    // (maxShowTimes not positive or a negative interval), then too little time
                    // since lastShowTime. For example, with an interval of 30000 ms, a last show
                    // at 100000 and now at 120000, the gap is 20000 < 30000, so no ad is
                    // requested.
                    if (adManager.firstShown) {
                        Logger2.debug("tab_switch_key", "ad loading");
                    } else if (adManager.showCount > 0) {
                        Logger2.debug("tab_switch_key", "ad showing");
                    } else if (!(adManager.maxShowTimes > 0 && adManager.interval >= 0L)) {
                        Logger2.debug("tab_switch_key", "switch not validate");
                    } else if (SystemClock.elapsedRealtime() - adManager.lastShowTime < adManager.interval) {
                        Logger2.debug("tab_switch_key", "switch time out");
                    } else {
                        // Passing every check resets the show counter and the putBack flag before
                        // a new request.
                        adManager.showCount = 0;
                        adManager.putBack = false;
                        // The loader is built once per manager and then reused, and its callbacks
                        // report back to that same manager. It has no container and starts with
                        // loadEnabled false; canLoad is set before each request.
                        if (adManager.adLoader == null) {
                            TabSwitchAdListener adListener = new TabSwitchAdListener(adManager);
                            AdFailCallback failCallback = new AdFailCallback(adManager);
                            AdCloseCallback closeCallback = new AdCloseCallback(adManager);
                            if (TextUtils.isEmpty("home_pop_chaping")) {
                                throw new IllegalArgumentException("AdBridgeLoader pos can not be null");
                            }
                            AdBridgeLoader loader = new AdBridgeLoader(null);
                            loader.loadListener = adListener;
                            loader.preloadListener = failCallback;
                            loader.activity = activity;
                            loader.context = activity;
                            loader.adPosition = "home_pop_chaping";
                            loader.adContainer = null;
                            loader.preloadMode = false;
                            loader.autoRefresh = false;
                            loader.loadEnabled = false;
                            loader.disablePopProbability = false;
                            loader.preloadSecondEnabled = true;
                            loader.showListener = closeCallback;
                            loader.adIndex = -1.0F;
                            loader.statPrefix = null;
                            loader.statClickKeyNormal = "tab_ad";
                            loader.statClickKeyFullScreen = "tab_ad";
                            loader.extraInfo = null;
                            loader.usePositionMapping = true;
                            loader.outAd = null;
                            loader.adListener = null;
                            loader.backgroundColor = 0;
                            loader.hasRetried = false;
                            loader.premium = false;
                            loader.ready = false;
                            loader.sdkNames = null;
                            adManager.adLoader = loader;
                        }
                        // firstShown is set before loadAd, so another selection during this
                        // request is stopped by the first check of the gate.
                        adManager.firstShown = true;
                        adManager.adLoader.canLoad = true;
                        Logger2.info("tab_switch_key", "start request ad: " + adManager.adLoader.loadAd());
                    }
                    activity.currentTabTag = tabTag;
                    int color = activity.getResources().getColor(R.color.colorPrimary);
                    // Home gets a transparent title bar and status bar; settings and toolbox get
                    // the primary color for both; video hides the title bar and uses a transparent
                    // status bar. Other tags leave the bars unchanged.
                    switch (tabTag) {
                        case "tab_home": {
                            activity.appNameLayout.setVisibility(VISIBLE);
                            int transparent = activity.getResources().getColor(R.color.transparent);
                            activity.appNameLayout.setBackgroundColor(transparent);
                            AppUtils2.setStatusBarColor(activity, transparent);
                            break;
                        }
                        case "tab_setting":
                        case "tab_toolbox":
                            activity.appNameLayout.setVisibility(VISIBLE);
                            activity.appNameLayout.setBackgroundColor(color);
                            AppUtils2.setStatusBarColor(activity, color);
                            break;
                        case "tab_video":
                            activity.appNameLayout.setVisibility(GONE);
                            activity.appNameLayout.setBackgroundColor(color);
                            AppUtils2.setStatusBarColor(activity, activity.getResources().getColor(R.color.transparent));
                            break;
                        default:
                            break;
                    }
                    int index;
                    // Maps the tag to its fragment's position in fragmentList. A fragment missing
                    // from the list yields -1 and an unknown tag yields 0, and both end up on page
                    // 0.
                    switch (activity.currentTabTag) {
                        case "tab_home":
                            index = activity.fragmentList.indexOf(activity.homeFragment);
                            break;
                        case "tab_setting":
                            index = activity.fragmentList.indexOf(activity.settingsFragment);
                            break;
                        case "tab_toolbox":
                            index = activity.fragmentList.indexOf(activity.toolBoxFragment);
                            break;
                        case "tab_video":
                            index = activity.fragmentList.indexOf(activity.hotVideoFragment);
                            break;
                        default:
                            index = 0;
                            break;
                    }
                    activity.viewPager.setCurrentItem(index >= 0 ? index : 0);
                }
            }
        }
    }

    /**
     * Video tab variant with its own layout, which must include tv_hot_count, and a badge showing
     * a random number.
     */
    public static class MainVideoSelector extends MainTabSelector {


        public MainVideoSelector(@NonNull Context context) {
            super(context);
        }

        public MainVideoSelector(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        public MainVideoSelector(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        @Override
        public int getLayoutId() {
            return R.layout.main_video_selector;
        }


        public TextView hotCountView;

        /**
         * hotCountView is assigned here during the superclass constructor, before this class's
         * field initializers would run. It must therefore stay without an initializer, or that
         * initializer would overwrite this assignment with null.
         */
        @Override
        public void init(Context context, AttributeSet attrs) {
            super.init(context, attrs);
            hotCountView = findViewById(R.id.tv_hot_count);

            // Shows the badge when AppUtils2.daysSince reports more than zero days since the
            // stored time, with 0 used as the stored time when none has been saved.
            if (AppUtils2.daysSince(PrefsUtil.getLong("sp_last_video_hot_show_time", 0L)) > 0) {
                Random random = new Random();
                // nextInt(98) yields 0 to 97, so the badge shows a number from 2 to 99.
                int hotCount = random.nextInt(98) + 2;
                hotCountView.setText(String.valueOf(hotCount));
                hotCountView.setVisibility(VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            // After the normal selection, a click that finds the badge visible hides it and stores
            // the current time. The badge is only shown again by init on a later inflation, once
            // daysSince exceeds zero.
            super.onClick(v);
            if (hotCountView.getVisibility() != GONE) {
                hotCountView.setVisibility(GONE);
                PrefsUtil.putLong("sp_last_video_hot_show_time", System.currentTimeMillis(), null);
            }
        }
    }

}
