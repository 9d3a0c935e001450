/*
 * Click handler for a special-clean screen: it reports a scan-clean event labelled by the host's
 * clean type, totals the selected sizes of the adapter's categories, then either finishes with
 * zero, asks for confirmation in a warning dialog, or deletes the clean target at once.
 */
package unnamed;

import android.view.View;

import com.ralrobex.sdk.R;
import com.ralrobex.sdk.wxqq.SpecialCleanFragment;
import com.qihoo.cleandroid.cleanwx.sdk.model.CategoryInfo;

import java.util.Objects;

public class SpecialCleanClickListener implements View.OnClickListener {

    public final SpecialCleanFragment fragment;

    public SpecialCleanClickListener(SpecialCleanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A null host throws here before any event or deletion happens.
        Objects.requireNonNull(fragment.host);

        new Object() {
            public void clean() {
                long size = 0;
                boolean mustWarning = false;
                // Type 0 reports one label and every other type reports the other; nothing is
                // reported when no scanListener is set.
                if (fragment.host.getCleanType() == 0) {
                    StringPairCallback listener = GlobalCleanCallbacks.INSTANCE.scanListener;
                    if (listener != null) {
                        listener.onPair("wechat", "scan_clean");
                    }

                } else {
                    StringPairCallback listener = GlobalCleanCallbacks.INSTANCE.scanListener;
                    if (listener != null) {
                        listener.onPair("QQ", "scan_clean");
                    }

                }
                // 检查是否必须弹出警告
                for (CategoryInfo info : fragment.adapter.categories) {
                    size += info.selectedSize;
                    // A category that is not selected yet has a selected size forces the warning,
                    // and the loop stops there. Example: A selected with 0 and B unselected with
                    // 300 ends at B with size 300 and mustWarning true, so the dialog path runs.
                    if (!info.selected && info.selectedSize > 0) {
                        mustWarning = true;
                        break;
                    }
                }
                if (size == 0) {
                    // 清理数量为0
                    SpecialCleanHost helper = fragment.host;
                    // A destroyed host gets no finish callback.
                    if (!helper.destroyed) {
                        helper.onCleanFinished(0);
                    }
                } else if (mustWarning) {
                    CleanWarnDialog dialog = new CleanWarnDialog(fragment.host, new CleanWarnDialog.Listener() {
                        @Override
                        public void onConfirm() {
                            // Deletion on this path runs only from the dialog's onConfirm.
                            fragment.cleaner.deleteAll(fragment.cleanTarget);
                        }
                    });
                    // The title follows the same type 0 versus other-type split as the reported
                    // label.
                    dialog.titleText.setText(fragment.host.getCleanType() == 0 ? R.string.clean_weixin : R.string.clean_QQ);
                    dialog.contentText.setText(R.string.confirm_delete_warn);
                    dialog.show();
                } else {
                    fragment.cleaner.deleteAll(fragment.cleanTarget);
                }
            }
        }.clean();
    }
}
