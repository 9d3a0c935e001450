package unnamed;

import android.view.View;

import com.talrobex.framework.adapter.BaseViewHolder;
import com.talrobex.function.R;
import com.talrobex.function.appmanage.uninstall.AppUninstallListAdapter;

//checkbox click handler
public class CheckClickListener implements View.OnClickListener {
    public final AppUninstallListAdapter adapter;
    public final Task item;
    public final BaseViewHolder holder;

    public CheckClickListener(AppUninstallListAdapter adapter, Task task, BaseViewHolder holder) {
        this.adapter = adapter;
        this.item = task;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The flag is toggled first so the icon and the listener both see the new state.
        item.checked = !item.checked;
        holder.setImageResource(R.id.check_view, item.checked ?
                R.drawable.app_uninstall_icon_checked :
                R.drawable.app_uninstall_icon_unchecked);

        @SuppressWarnings("unchecked") Transformer<Task, Void> onChecked = adapter.checkListener;
        // The listener is optional; with none set, only the icon changes.
        if (onChecked != null) {
            onChecked.apply(item);
        }
    }
}
