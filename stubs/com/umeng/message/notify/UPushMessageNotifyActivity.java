// Stand-in for the Umeng push SDK (not used: see PushAgent): the screen a push wake-up opens.
package com.umeng.message.notify;

import android.app.Activity;

public class UPushMessageNotifyActivity extends Activity {
}
