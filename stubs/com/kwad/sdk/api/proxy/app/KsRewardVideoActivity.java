// Stand-in for the Kuaishou (KS) ad SDK, not served on Maven Central: the SDK's reward video activity (the app only reads its class name).
package com.kwad.sdk.api.proxy.app;

import android.app.Activity;

public class KsRewardVideoActivity extends Activity {
}
