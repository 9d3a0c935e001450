// Stand-in for the CSJ (Pangle) ad SDK, not served on Maven Central: the dislike dialog. The placeholder ads show no dislike dialog, so the callback is never called.
package com.bytedance.sdk.openadsdk;

public final class TTAdDislike {
    private TTAdDislike() {
    }

    public interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
