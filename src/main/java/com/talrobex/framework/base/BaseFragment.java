/*
 * Fragment base that keeps a typed reference to its host activity while attached and clears it on
 * detach. The pause and resume hooks only read the shared EventSinkHolder.sink and act on it when
 * one is set.
 */
package com.talrobex.framework.base;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.Objects;

import unnamed.EventSink;
import unnamed.EventSinkHolder;
import unnamed.EventSinkImpl;
import unnamed.HttpClientHolder;

public class BaseFragment extends Fragment {
    public BaseFragmentActivity activity;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The field is set only for hosts derived from BaseFragmentActivity, so with any other
        // host it stays null and callers must check it.
        if (context instanceof BaseFragmentActivity) {
            activity = (BaseFragmentActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Each detach hands this fragment to HttpClientHolder.release before the host reference is
        // dropped.
        HttpClientHolder.release(this);
        activity = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        EventSink eventSink = EventSinkHolder.sink;
        if (eventSink != null) {
            getClass().getCanonicalName();
            Objects.requireNonNull((EventSinkImpl) eventSink);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EventSink eventSink = EventSinkHolder.sink;
        if (eventSink != null) {
            getClass().getCanonicalName();
            Objects.requireNonNull((EventSinkImpl) eventSink);
        }
    }
}
