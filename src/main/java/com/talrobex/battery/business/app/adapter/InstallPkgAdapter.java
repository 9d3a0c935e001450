/*
 * Binds the rows of a grouped install-package list: each InstallPkgItem shows its APK icon, name,
 * version and a bracketed status chosen from TrashInfo.dataType, plus a checkbox and a row click.
 * Both click handlers reach further only when onItemClickListener is set, and they cast it to
 * InstallPkgCleanActivity to use its adapter's dataList, recycler view, clean button and detail
 * dialog. Toggling a checkbox recounts the items in the same installed group and sets that group's
 * HeaderItem.checkState, then posts a refresh of the header row. Clicking a row opens a reused
 * detail dialog, but only for rows that pass the group check.
 */
package com.talrobex.battery.business.app.adapter;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.LinearLayout;

import clear.sdk.api.i.trashclear.TrashInfo;
import clear.sdk.api.utils.SystemUtils;

import com.talrobex.battery.business.app.InstallPkgCleanActivity;
import com.talrobex.framework.adapter.BaseViewHolder;
import com.talrobex.function.appmanage.pkgclean.BaseInstallPkgAdapter;
import com.power.leidiandianchiyouhua.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.AppUtils;
import unnamed.HeaderItem;
import unnamed.InstallPkgDetailDialog;
import unnamed.InstallPkgItem;
import unnamed.InstallPkgListItem;
import unnamed.NotifyItemTask;
import unnamed.AppUtils2;

/**
 * 安装包清理adatper
 */
public class InstallPkgAdapter extends BaseInstallPkgAdapter<InstallPkgItem> {
    public InstallPkgAdapter(List<InstallPkgListItem> items) {
        super(items);
    }

    @Override
    public void convert(BaseViewHolder holder, InstallPkgListItem data) {
        // Only InstallPkgItem rows are bound here; other entries, such as headers, leave the
        // holder untouched, and so does an item without trashInfo.
        if (data instanceof InstallPkgItem) {
            InstallPkgItem item = (InstallPkgItem) data;
            TrashInfo trash = item.trashInfo;
            if (trash != null) {
                int apkIconId = trash.bundle.getInt("apkIconID");
                // The icon is loaded with the id stored in the trash bundle under apkIconID
                // together with the APK path; a null result falls back to a placeholder drawable,
                // so the icon view is set in both cases.
                Drawable drawable = SystemUtils.loadApkIcon(context, apkIconId, trash.path);
                if (drawable == null) {
                    holder.setImageDrawable(R.id.iv_install_pkg_app_icon, context.getResources().getDrawable(R.drawable.app_download_item_bg));
                } else {
                    holder.setImageDrawable(R.id.iv_install_pkg_app_icon, drawable);
                }
                holder.setText(R.id.tv_install_pkg_app_name, trash.desc);
                holder.setText(R.id.tv_install_pkg_app_version, trash.bundle.getString("apkVersionName"));
                item.isInstalled();
                String statusText = "";
                // Each dataType from 1 to 8 selects its own SDK status string; any other value
                // falls back to the same backup string as 6.
                switch (trash.dataType) {
                    case 1:
                        statusText = AppUtils2.appContext.getString(com.ralrobex.sdk.R.string.clear_sdk_apk_repeat);
                        break;
                    case 2:
                        statusText = AppUtils2.appContext.getString(com.ralrobex.sdk.R.string.clear_sdk_apk_damaged);
                        break;
                    case 3:
                        statusText = AppUtils2.appContext.getString(com.ralrobex.sdk.R.string.clear_sdk_apk_old);
                        break;
                    case 4:
                        statusText = AppUtils2.appContext.getString(com.ralrobex.sdk.R.string.clear_sdk_apk_installed);
                        break;
                    case 5:
                        statusText = AppUtils2.appContext.getString(com.ralrobex.sdk.R.string.clear_sdk_apk_uninstall);
                        break;
                    case 6:
                        statusText = AppUtils2.appContext.getString(com.ralrobex.sdk.R.string.clear_sdk_apk_backup);
                        break;
                    case 7:
                        statusText = AppUtils2.appContext.getString(com.ralrobex.sdk.R.string.clear_sdk_apk_update);
                        break;
                    case 8:
                        statusText = AppUtils2.appContext.getString(com.ralrobex.sdk.R.string.clear_sdk_apk_7_date_uninstall);
                        break;
                    default:
                        statusText = AppUtils2.appContext.getString(com.ralrobex.sdk.R.string.clear_sdk_apk_backup);
                        break;
                }
                // Both branches give the status in brackets followed by one space, e.g. a status
                // of abc is shown as [abc] with a trailing space.
                String customFixedStatusText = "null".equals(statusText) ? "[" + statusText + "] " : "[" + statusText + "]" + " ";
                holder.setText(R.id.tv_install_pkg_app_install_status, customFixedStatusText);
                // The checkbox is set from item.checked on every bind, before its listener is
                // replaced, so a reused view shows this item's state.
                boolean isChecked = item.checked;
                ((Checkable) holder.getView(R.id.cb_install_pkg_check)).setChecked(isChecked);
                ((CheckBox) holder.getView(R.id.cb_install_pkg_check)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is flipped before the listener check, so the item's checked
                        // state changes even when no listener is set.
                        item.checked = !item.checked;
                        BaseInstallPkgAdapter.OnItemClickListener<InstallPkgItem> listener = onItemClickListener;
                        if (listener != null) {
                            // The listener must be the InstallPkgCleanActivity itself; any other
                            // listener type makes this cast throw ClassCastException.
                            InstallPkgCleanActivity activity = (InstallPkgCleanActivity) listener;
                            boolean installed = item.isInstalled();
                            List<InstallPkgListItem> list = activity.adapter.dataList;
                            HeaderItem header = null;
                            int groupCount = 0;
                            int checkedCount = 0;
                            int headerPosition = 0;
                            // One pass over the full list finds the header whose installed flag
                            // equals this item's (the last matching header wins if there are
                            // several). It also counts the group's items and checked items,
                            // matching each item by isInstalled() rather than by its place under a
                            // header.
                            for (int i = 0; i < list.size(); i++) {
                                InstallPkgListItem entry = list.get(i);
                                if (entry instanceof HeaderItem) {
                                    HeaderItem headerItem = (HeaderItem) entry;
                                    if (installed == headerItem.installed) {
                                        headerPosition = i;
                                        header = headerItem;
                                    }
                                }
                                if (entry instanceof InstallPkgItem) {
                                    InstallPkgItem pkgItem = (InstallPkgItem) entry;
                                    if (installed == pkgItem.isInstalled()) {
                                        groupCount++;
                                        if (pkgItem.checked) {
                                            checkedCount++;
                                        }
                                    }
                                }
                            }
                            // Example: in a group of 3, all 3 checked sets 113; none checked sets
                            // 112 and clears header.checked; 2 checked sets 114.
                            if (groupCount == checkedCount) {
                                if (header != null) {
                                    header.checkState = 113;
                                }
                            } else if (checkedCount == 0) {
                                if (header != null) {
                                    header.checkState = 112;
                                    header.checked = false;
                                }
                            } else if (header != null) {
                                header.checkState = 114;
                            }
                            // The header refresh is posted to the recycler view instead of running
                            // inside the click; headerPosition stays 0 if no matching header was
                            // found.
                            activity.recyclerView.post(new NotifyItemTask(activity, headerPosition));
                            // Checking an item enables the clean button directly; unchecking
                            // leaves the decision to the activity's updateButtonState().
                            if (item.checked) {
                                activity.cleanButton.setEnabled(true);
                            } else {
                                activity.updateButtonState();
                            }
                        }
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseInstallPkgAdapter.OnItemClickListener<InstallPkgItem> listener = onItemClickListener;
                        if (listener != null) {
                            // The adapter position minus getHeaderCount() is used both for the
                            // group test below and as activity.selectedPosition.
                            int position = holder.getAdapterPosition() - getHeaderCount();
                            InstallPkgCleanActivity activity = (InstallPkgCleanActivity) listener;
                            if (item != null && item.trashInfo != null) {
                                List<InstallPkgListItem> list = activity.adapter.dataList;
                                // 仅未安装分组下的条目显示详情
                                boolean inNotInstalledGroup = false;
                                // A row qualifies when a type-1001 HeaderItem whose title contains
                                // the escaped character sits at a dataList index below the row's
                                // position; e.g. such a header at index 3 accepts a row at
                                // position 5 but not one at position 3. The first qualifying
                                // header ends the search.
                                for (int i = 0; i < list.size(); i++) {
                                    InstallPkgListItem entry = list.get(i);
                                    if (entry.getItemType() == 1001 && entry instanceof HeaderItem) {
                                        HeaderItem header = (HeaderItem) entry;
                                        if (!TextUtils.isEmpty(header.title) && header.title.contains("\u672a") && position > i) {
                                            inNotInstalledGroup = true;
                                            break;
                                        }
                                    }
                                }
                                if (!inNotInstalledGroup) {
                                    return;
                                }
                                // An empty path and a path whose file no longer exists both show
                                // the same deleted-package toast, and no dialog opens.
                                if (TextUtils.isEmpty(item.trashInfo.path)) {
                                    AppUtils2.showToast(R.string.current_apk_deleted);
                                    return;
                                }
                                if (!new File(item.trashInfo.path).exists()) {
                                    AppUtils2.showToast(R.string.current_apk_deleted);
                                    return;
                                }
                                item.cachedState = null;
                                // A package that reports as installed gets a toast instead of the
                                // dialog.
                                if (item.isInstalled()) {
                                    AppUtils2.showToast(R.string.current_apk_installed);
                                    return;
                                }
                                activity.selectedPosition = position;
                                Dialog dialog = activity.detailDialog;
                                // One dialog is kept on the activity and reused: it is created on
                                // the first click, and if it is still showing it is dismissed
                                // before its contents are rebuilt for this item.
                                if (dialog == null) {
                                    activity.detailDialog = new InstallPkgDetailDialog(activity.context);
                                } else if (dialog.isShowing()) {
                                    activity.detailDialog.dismiss();
                                }
                                InstallPkgDetailDialog detailDialog = activity.detailDialog;
                                detailDialog.item = item;
                                TrashInfo trashInfo = item.trashInfo;
                                if (trashInfo == null) {
                                    return;
                                }
                                detailDialog.titleView.setText(trashInfo.desc);
                                LayoutInflater inflater = LayoutInflater.from(detailDialog.getContext());
                                // Old rows are removed first, so each opening lists exactly the
                                // five rows added below.
                                detailDialog.container.removeAllViews();
                                LinearLayout container = detailDialog.container;
                                // The download-time row shows the file's last-modified time
                                // formatted as yyyy-MM-dd; the file's existence was checked above.
                                long lastModified = new File(trashInfo.path).lastModified();
                                container.addView(detailDialog.createInfoRow(inflater, "\u4e0b\u8f7d\u65f6\u95f4\uff1a",
                                        new SimpleDateFormat("yyyy-MM-dd").format(new Date(lastModified))));
                                // The size row formats trashInfo.size with AppUtils2.formatSize;
                                // the version row reads the same apkVersionName bundle key as the
                                // list row.
                                detailDialog.container.addView(detailDialog.createInfoRow(inflater, "\u5927\u5c0f\uff1a", AppUtils2.formatSize(trashInfo.size, false)));
                                detailDialog.container.addView(detailDialog.createInfoRow(inflater, "\u7248\u672c\uff1a", trashInfo.bundle.getString("apkVersionName")));
                                detailDialog.container.addView(detailDialog.createInfoRow(inflater, "\u5305\u540d\uff1a", trashInfo.packageName));
                                detailDialog.container.addView(detailDialog.createInfoRow(inflater, "\u8def\u5f84\uff1a", trashInfo.path));
                                // show() is skipped only when the dialog is already visible; a
                                // dialog dismissed above is shown again.
                                if (!detailDialog.isShowing()) {
                                    detailDialog.show();
                                }
                            }
                        }
                    }
                });
            }
        }

    }
}
