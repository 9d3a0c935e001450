// Stand-in for the Umeng push SDK (not used: see PushAgent): the handler the app registers for notification taps.
package com.umeng.message;

public class UmengNotificationClickHandler {
}
