package com.ralrobex.sdk.deep;

import unnamed.EraseUtil;
import unnamed.ThreadUtils;

/**
 * Scan of the deep clean: the size that can be freed comes from EraseUtil, while the scan
 * animation runs for at least SCAN_MIN_MS.
 */
public abstract class BaseDeepClearActivity extends BaseDeepClearUIActivity {
    public static final long SCAN_MIN_MS = 2000L;

    @Override
    public void startScan() {
        setState(State.SCAN);
        TetrisSurfaceView.scheduleScanFrame(tetrisView);
        final long started = System.currentTimeMillis();
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                final long size = EraseUtil.getEraseSize();
                long wait = Math.max(0L, SCAN_MIN_MS - (System.currentTimeMillis() - started));
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!destroyed) {
                            eraseSize = size;
                            setState(State.SCAN_RESULT);
                        }
                    }
                }, wait);
            }
        });
    }
}
