package unnamed;

import com.umeng.message.UmengNotificationClickHandler;

/**
 * Handles taps on push notifications; the SDK's default handling (open the app) is kept.
 */
public class PushClickHandler extends UmengNotificationClickHandler {
}
