// Stand-in for the Torch (360) ad SDK, not served on Maven Central: SDK init. Nothing to set up.
package com.ak.torch.shell;

import android.content.Context;

public final class TorchAd {
    private TorchAd() {
    }

    public static void initSdk(Context context, String appKey, boolean debug, boolean privacyConsent) {
    }
}
