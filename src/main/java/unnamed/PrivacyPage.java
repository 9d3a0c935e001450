package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One block in the privacy consent dialog (PrivacyConfig.pages).
 */
public abstract class PrivacyPage {

    public abstract View createView(LayoutInflater inflater, ViewGroup parent);
}
