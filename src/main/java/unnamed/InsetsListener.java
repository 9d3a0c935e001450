package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final InsetsHost host;
    public final PaddingState paddingState;

    public InsetsListener(InsetsHost host, PaddingState paddingState) {
        this.host = host;
        this.paddingState = paddingState;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Each call gets a new PaddingState built from the saved one, so the host's changes never
        // reach the stored original.
        return this.host.onApplyWindowInsets(view, windowInsetsCompat, new PaddingState(this.paddingState));
    }
}
