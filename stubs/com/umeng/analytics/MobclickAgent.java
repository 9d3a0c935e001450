// Stand-in for Umeng analytics (part of com.umeng.umsdk:common; not used: it uploads events): counts events locally, no network.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {
    public static final Map<String, Integer> eventCounts = new HashMap<>();

    public static void onEvent(Context context, String eventId) {
        synchronized (eventCounts) {
            Integer count = eventCounts.get(eventId);
            eventCounts.put(eventId, count == null ? 1 : count + 1);
        }
        Log.d("MobclickAgent", "onEvent " + eventId);
    }
}
