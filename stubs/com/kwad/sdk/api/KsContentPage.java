// Stand-in for the Kuaishou (KS) ad SDK, not served on Maven Central: the content (short video) page, here a fragment showing the placeholder.
package com.kwad.sdk.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.openadsdk.standin.PlaceholderAd;

public class KsContentPage {
    KsContentPage() {
    }

    public Fragment getFragment() {
        return new PageFragment();
    }

    public static class PageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return PlaceholderAd.newView(inflater.getContext(), null, null);
        }
    }
}
