package com.talrobex.function.appmanage.uninstall;

import com.talrobex.framework.adapter.BaseQuickAdapter;
import com.talrobex.framework.adapter.BaseViewHolder;
import com.talrobex.function.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.AppUtils2;
import unnamed.CheckClickListener;
import unnamed.Task;
import unnamed.Transformer;

/** The uninstall list: icon, name, size, install date or last use, and a check mark. */
public class AppUninstallListAdapter extends BaseQuickAdapter {
    /** Told after a row's check mark changed (Task in, nothing out). */
    @SuppressWarnings("rawtypes")
    public Transformer checkListener;
    /** Show the last use instead of the install date. */
    public boolean showLastUse;

    public AppUninstallListAdapter(List<Task> apps) {
        super(R.layout.item_apps_uninstall, apps);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        Task task = (Task) item;
        holder.setImageDrawable(R.id.iv_uninstall_icon, task.icon);
        holder.setText(R.id.tv_uninstall_name, task.appName);
        holder.setText(R.id.tv_uninstall_size, AppUtils2.formatSize(task.size, false));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String info;
        if (showLastUse) {
            info = task.lastUsedTime > 0
                    ? holder.itemView.getContext().getString(R.string.apps_uninstall_last_use, format.format(new Date(task.lastUsedTime)))
                    : holder.itemView.getContext().getString(R.string.apps_uninstall_never_used);
        } else {
            info = holder.itemView.getContext().getString(R.string.apps_uninstall_installed_on, format.format(new Date(task.installTime)));
        }
        holder.setText(R.id.tv_uninstall_info, info);
        holder.setImageResource(R.id.check_view, task.checked
                ? R.drawable.app_uninstall_icon_checked : R.drawable.app_uninstall_icon_unchecked);
        holder.getView(R.id.check_view).setOnClickListener(new CheckClickListener(this, task, holder));
    }
}
