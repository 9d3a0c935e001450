// Stand-in for the Umeng push SDK (not used: see PushAgent): result of an alias call.
package com.umeng.message.api;

public interface UPushAliasCallback {
    void onMessage(boolean success, String message);
}
