// Stand-in for the CSJ (Pangle) ad SDK, not served on Maven Central: the SDK's full-screen ad activity (the app only reads its class name).
package com.bytedance.sdk.openadsdk.stub.activity;

import android.app.Activity;

public class Stub_Standard_Portrait_Activity extends Activity {
}
