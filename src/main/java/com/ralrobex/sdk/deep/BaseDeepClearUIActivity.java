package com.ralrobex.sdk.deep;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralrobex.sdk.BaseActivity;
import com.ralrobex.sdk.R;
import com.talrobex.framework.view.NaviBar;

import clear.sdk.api.utils.FormatUtils;
import unnamed.CallbackRegistry;
import unnamed.DeepClearConfig;
import unnamed.EraseUtil;
import unnamed.LockScreenClickListener;
import unnamed.PrefsUtil;
import unnamed.ScanClickListener;
import unnamed.ScanProgressCallback;

/**
 * The deep clean page: a scan shows how much can be freed, the button runs the optimize step with
 * the block animation, and the end of the animation leads to onClearFinished. The one-tap lock
 * button turns the screen off meanwhile; "remind" vibrates and lights the screen at the end.
 */
public abstract class BaseDeepClearUIActivity extends BaseActivity implements TetrisSurfaceView.OnFinishListener, ScanProgressCallback {

    public enum State {SCAN, SCAN_RESULT, OPTIMIZING}

    public enum UiState {SCANNING, SCAN_DONE, OPTIMIZING, OPTIMIZE_DONE}

    public State state = State.SCAN;
    public UiState uiState = UiState.SCANNING;
    public DeepClearConfig config;
    public TetrisSurfaceView tetrisView;
    public CallbackRegistry optimizeTask;
    public boolean optimizeStarted;
    public boolean lockScreenRequested;
    public boolean remindOnFinish;
    public long eraseSize;
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public NaviBar naviBar;
    public TextView sizeView;
    public TextView statusView;
    public Button actionButton;
    public View lockButton;
    public CheckBox remindBox;

    public abstract DeepClearConfig getDeepClearConfig();

    public abstract void startScan();

    public abstract void onExit();

    public abstract void onClearFinished(long size);

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.deep_activity_deep_clear);
        config = getDeepClearConfig();
        naviBar = findViewById(R.id.deep_navi);
        naviBar.setBackgroundResource(config.colorTitle);
        naviBar.setTitleColor(ContextCompat.getColor(this, config.textColor));
        naviBar.setLeftBtnResource(config.iconBack);
        naviBar.setTitle(getString(R.string.deep_title));
        naviBar.setListener(new NaviBar.OnNaviBarClickListener() {
            @Override
            public void onLeftClick() {
                onExit();
            }

            @Override
            public void onRightClick() {
            }
        });
        findViewById(R.id.deep_header).setBackgroundResource(config.colorTitle);
        ((ImageView) findViewById(R.id.deep_logo)).setImageResource(config.logoImgId);
        tetrisView = findViewById(R.id.deep_tetris);
        tetrisView.listener = this;
        sizeView = findViewById(R.id.deep_size);
        statusView = findViewById(R.id.deep_status);
        actionButton = findViewById(R.id.deep_button);
        actionButton.setOnClickListener(new ScanClickListener(this));
        lockButton = findViewById(R.id.deep_lock);
        lockButton.setOnClickListener(new LockScreenClickListener(this));
        remindBox = findViewById(R.id.deep_remind);
        remindBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                remindOnFinish = isChecked;
            }
        });
        optimizeTask = CallbackRegistry.getInstance();
        startScan();
    }

    public void setState(State newState) {
        state = newState;
        switch (newState) {
            case SCAN:
                switchState(UiState.SCANNING);
                break;
            case SCAN_RESULT:
                switchState(UiState.SCAN_DONE);
                break;
            default:
                switchState(UiState.OPTIMIZING);
                break;
        }
    }

    public void switchState(UiState newState) {
        uiState = newState;
        switch (newState) {
            case SCANNING:
                sizeView.setText("");
                statusView.setText(R.string.deep_scanning);
                actionButton.setEnabled(false);
                actionButton.setText(R.string.deep_scanning);
                lockButton.setVisibility(View.GONE);
                break;
            case SCAN_DONE:
                sizeView.setText(FormatUtils.formatTrashSize(eraseSize));
                statusView.setText(R.string.deep_scan_result);
                actionButton.setEnabled(true);
                actionButton.setText(config.optimizeText);
                break;
            case OPTIMIZING:
                statusView.setText(getString(R.string.deep_optimizing, 0));
                actionButton.setEnabled(false);
                lockButton.setVisibility(View.VISIBLE);
                break;
            case OPTIMIZE_DONE:
                statusView.setText(R.string.deep_done);
                lockButton.setVisibility(View.GONE);
                tetrisView.optimizing = false;
                tetrisView.showFinish = true;
                PrefsUtil.putLong("key_last_all_erase_time_point", System.currentTimeMillis(), "erase_sp");
                EraseUtil.cachedSize = 0L;
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!destroyed) {
                            onClearFinished(eraseSize);
                        }
                    }
                }, 800L);
                break;
        }
    }

    /** The erase has begun. */
    @Override
    public void onFinished() {
    }

    @Override
    public void onProgress(int progress) {
        if (state == State.OPTIMIZING && !destroyed) {
            statusView.setText(getString(R.string.deep_optimizing, progress));
        }
    }

    /** The erase is over: the animation finishes its row and then reports OPTIMIZE_DONE. */
    @Override
    public void onSelectionChanged(boolean stopped, boolean done) {
        tetrisView.running = false;
    }

    @Override
    public void onBackPressed() {
        onExit();
    }

    @Override
    public void onDestroy() {
        uiHandler.removeCallbacksAndMessages(null);
        if (tetrisView != null) {
            tetrisView.release();
        }
        if (optimizeTask != null) {
            optimizeTask.removeCallback(this);
        }
        super.onDestroy();
    }
}
