/*
 * Adapts AndroidX's insets listener to Material's ViewUtils listener, which also takes padding.
 * Each insets pass hands the host a new RelativePadding built from the stored one, so the host can
 * change that copy while the stored values stay as they were.
 */
package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;

public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final ViewUtils.OnApplyWindowInsetsListener host;
    public final ViewUtils.RelativePadding paddingState;

    public InsetsListener(ViewUtils.OnApplyWindowInsetsListener host, ViewUtils.RelativePadding paddingState) {
        this.host = host;
        this.paddingState = paddingState;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        return this.host.onApplyWindowInsets(view, windowInsetsCompat, new ViewUtils.RelativePadding(this.paddingState));
    }
}
