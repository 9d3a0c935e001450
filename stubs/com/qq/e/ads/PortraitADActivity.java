// Stand-in for the GDT (Tencent Youlianghui) ad SDK, not served on Maven Central: the SDK's full-screen ad activity (the app only reads its class name).
package com.qq.e.ads;

import android.app.Activity;

public class PortraitADActivity extends Activity {
}
