package unnamed;

import com.talrobex.battery.home.data.ToolBoxOpts;
import com.talrobex.battery.home.page.ToolBoxFragment;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * Toolbox row exposure: each row that comes into view is reported once per appearance. The
 * fragment is held weakly, so a pending scroll callback cannot keep it alive.
 */
public class FragmentRef implements IndexTracker.IndexListener {
    public final WeakReference<ToolBoxFragment> fragmentRef;

    public FragmentRef(ToolBoxFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void onIndexSelected(int index) {
        ToolBoxFragment fragment = fragmentRef.get();
        if (fragment == null || fragment.adapter == null) {
            return;
        }
        ToolBoxOpts item = fragment.adapter.getItem(index - fragment.adapter.getHeaderLayoutCount());
        if (item != null) {
            Analytics.getInstance().onEvent("toolbox", String.format(Locale.CHINA, "item_show_%s", item.title));
        }
    }

    @Override
    public void onIndexDeselected(int index) {
    }
}
