package com.ralrobex.sdk.wxqq;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.qihoo.cleandroid.cleanwx.sdk.model.CategoryInfo;
import com.ralrobex.sdk.R;

import java.util.List;

import clear.sdk.api.utils.FormatUtils;
import unnamed.CleanScanListener;
import unnamed.SpecialCleanHost;
import unnamed.SpecialScanAnimListener;

/**
 * Scan step of a WeChat/QQ clean: progress and the size found so far; when the scan is done the
 * categories go to the host and the clean list follows.
 */
public class SpecialScanFragment extends Fragment {
    public SpecialCleanHost host;
    public ProgressBar progressBar;
    public TextView sizeView;
    public TextView statusView;
    public View scanIcon;
    public ObjectAnimator endAnimator;

    public final CleanScanListener scanListener = new CleanScanListener() {
        @Override
        public void onStart() {
            if (isAdded()) {
                statusView.setText(R.string.wx_scanning);
            }
        }

        @Override
        public void onProgress(int process, long totalSize, long selectedSize) {
            if (isAdded()) {
                progressBar.setProgress(process);
                sizeView.setText(FormatUtils.formatTrashSize(totalSize));
            }
        }

        @Override
        public void onSizeUpdate(long totalSize, long selectedSize) {
            if (isAdded()) {
                sizeView.setText(FormatUtils.formatTrashSize(totalSize));
            }
        }

        @Override
        public void onScanComplete(List<CategoryInfo> categoryInfoList) {
            if (!isAdded() || host.destroyed) {
                return;
            }
            host.categories.clear();
            host.categories.addAll(categoryInfoList);
            statusView.setText(R.string.wx_scan_found);
            progressBar.setProgress(100);
            endAnimator = ObjectAnimator.ofFloat(scanIcon, "alpha", 1f, 0f);
            endAnimator.setDuration(400);
            endAnimator.addListener(new SpecialScanAnimListener(SpecialScanFragment.this, new SpecialCleanFragment()));
            endAnimator.start();
        }

        @Override
        public boolean accept(CategoryInfo categoryInfo) {
            return false;
        }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        host = (SpecialCleanHost) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wx_fragment_scan, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar = view.findViewById(R.id.wx_scan_progress);
        sizeView = view.findViewById(R.id.wx_scan_size);
        statusView = view.findViewById(R.id.wx_scan_status);
        scanIcon = view.findViewById(R.id.wx_scan_icon);
        sizeView.setText(FormatUtils.formatTrashSize(0));
        host.module.scanAsync(scanListener);
    }

    @Override
    public void onDestroyView() {
        if (endAnimator != null) {
            endAnimator.removeAllListeners();
            endAnimator.cancel();
        }
        super.onDestroyView();
    }
}
