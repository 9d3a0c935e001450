/*
 * Umeng push alias callback that only logs whether adding the alias succeeded, along with the
 * returned message.
 */
package unnamed;

import com.umeng.message.api.UPushAliasCallback;

public class PushAliasCallback implements UPushAliasCallback {
    public void onMessage(boolean success, String mag) {
        Logger2.debug("UmengPush", "add alias: " + success + ", msg: " + mag);
    }
}
