package com.ralrobex.sdk.cooling;

import unnamed.CoolingWhiteList;

/**
 * Cooling work: stops the running background apps that are not on the cooling white list (they
 * are what heats the phone), then plays the cooling marks.
 */
public abstract class BaseCoolingActivity extends BaseCoolingUiActivity {
    /** Memory the stopped apps held, in bytes. */
    public long freedBytes;

    @Override
    public void startCooling() {
        CoolingWhiteList.getInstance().clean(new CoolingWhiteList.CleanListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCleaned(long bytes, int killed) {
                if (destroyed || isFinishing()) {
                    return;
                }
                freedBytes = bytes;
                hotCount = killed;
                startAnimations();
            }
        }, null);
    }
}
