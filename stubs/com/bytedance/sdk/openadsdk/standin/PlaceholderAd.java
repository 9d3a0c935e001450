// Stand-in helper shared by the ad SDK stand-ins (CSJ, GDT, Kuaishou, Baidu; none served on Maven Central).
// The placeholder ad view, main-thread delivery of callbacks and the no-fill rule. No network.
package com.bytedance.sdk.openadsdk.standin;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class PlaceholderAd {
    /** Error code and message of a load that has no slot id to fill. */
    public static final int NO_FILL_CODE = 20001;
    public static final String NO_FILL_MSG = "no fill: no slot id";
    /** How long a loaded placeholder stays valid. */
    public static final long VALID_MILLIS = 30 * 60 * 1000L;

    private PlaceholderAd() {
    }

    public static boolean hasSlot(String slotId) {
        return slotId != null && !slotId.trim().isEmpty();
    }

    /** Runs the steps one after another on the main thread, where the SDKs deliver their callbacks. */
    public static void post(Runnable... steps) {
        Handler handler = new Handler(Looper.getMainLooper());
        for (Runnable step : steps) {
            handler.post(step);
        }
    }

    /**
     * A solid-colour view with the word "Ad". onClick (may be null) runs on a tap; onShown (may be null)
     * runs once, posted, when the view is first attached to a window.
     */
    public static TextView newView(Context context, final Runnable onClick, final Runnable onShown) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.LTGRAY);
        view.setMinimumHeight((int) (120 * context.getResources().getDisplayMetrics().density));
        if (onClick != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClick.run();
                }
            });
        }
        if (onShown != null) {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    post(onShown);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return view;
    }
}
