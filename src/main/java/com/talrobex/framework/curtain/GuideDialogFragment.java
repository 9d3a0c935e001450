/*
 * Dialog fragment that holds a GuideController and listens for GuideView events. It wraps the
 * lifecycle steps that can fail on a dead or state-saved host in try/catch, so they fail quietly
 * instead of crashing, and showing falls back to a commit that tolerates state loss.
 */
package com.talrobex.framework.curtain;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.Objects;

import unnamed.AppUtils2;
import unnamed.GuideController;

public class GuideDialogFragment extends DialogFragment implements GuideView.Listener {
    public final GuideController guideHelper = new GuideController();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        try {
            super.onActivityCreated(savedInstanceState);
        } catch (Exception ignored) {
            return;
        }
        Objects.requireNonNull(guideHelper);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Objects.requireNonNull(guideHelper);
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Objects.requireNonNull(guideHelper);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        Objects.requireNonNull(guideHelper);
    }

    @Override
    @NonNull
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        try {
            return super.onGetLayoutInflater(savedInstanceState);
        } catch (Exception ignore) {
            return (LayoutInflater) AppUtils2.appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
    }

    @Override
    public void onStart() {
        // super.onStart runs only when the host activity exists and is neither destroyed nor
        // finishing. Otherwise, or when super.onStart throws, the start is skipped.
        if (!(getActivity() == null || getActivity().isDestroyed())) {
            if (!getActivity().isFinishing()) {
                try {
                    super.onStart();
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception ex) {
            try {
                // If the normal show throws, for example after the host has saved its state, the
                // fragment is added directly with a commit that allows state loss, and a second
                // failure is only printed.
                manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
