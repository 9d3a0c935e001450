/*
 * Video tab that embeds a content page supplied by the imported SDK. onCreateView asks the SDK's
 * load manager for the page, keyed by the content id in AppHelper.entryConfig, or 0 when that is
 * null. onResume attaches the page's fragment to video_container, and onPause removes it unless
 * the host MainActivity still has "tab_video" selected. A null contentFragment means nothing is
 * attached.
 */
package com.talrobex.battery.home.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.talrobex.battery.home.MainActivity;
import com.talrobex.framework.base.BaseFragment;
import com.power.leidiandianchiyouhua.R;

import unnamed.AppHelper;
import unnamed.Analytics;

public class HotVideoFragment extends BaseFragment {
    public static final int defaultStatusCode = 0;

    public KsContentPage contentPage;
    public Fragment contentFragment;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        KsScene scene = new KsScene.Builder(AppHelper.entryConfig == null ? 0L : AppHelper.entryConfig.contentId).build();
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        // With no load manager, contentPage stays null and onResume shows nothing.
        if (loadManager != null) {
            contentPage = loadManager.loadContentPage(scene);
        }
        return inflater.inflate(R.layout.fragment_hot_video, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the page attached while the video tab stays the current tab.
        if (getActivity() instanceof MainActivity) {
            if ("tab_video".equals(((MainActivity) getActivity()).currentTabTag)) {
                return;
            }
        }

        if (contentFragment != null) {
            // commitAllowingStateLoss lets the removal go ahead even after the state has been
            // saved; clearing the field lets onResume attach the fragment again later.
            getChildFragmentManager().beginTransaction().remove(contentFragment).commitAllowingStateLoss();
            contentFragment = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.getInstance().onEvent("video", "tab_show");

        // Already attached, e.g. after a pause that kept the video tab, so it is not added twice.
        if (contentFragment != null) {
            return;
        }

        if (contentPage == null) {
            return;
        }

        contentFragment = contentPage.getFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.video_container, contentFragment).commitAllowingStateLoss();
    }
}
