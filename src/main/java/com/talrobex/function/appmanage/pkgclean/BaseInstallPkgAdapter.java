package com.talrobex.function.appmanage.pkgclean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.power.leidiandianchiyouhua.R;
import com.talrobex.framework.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.HeaderItem;
import unnamed.InstallPkgListItem;

/**
 * The installation-package list: group headers (bound here, with a check mark for the whole
 * group) and package rows (bound by the subclass's convert).
 */
public abstract class BaseInstallPkgAdapter<T extends InstallPkgListItem> extends RecyclerView.Adapter<BaseViewHolder> {

    /** Told when a group header's check mark is tapped. */
    public interface OnItemClickListener<T> {
        void onHeaderCheckClick(HeaderItem header);
    }

    public final List<InstallPkgListItem> dataList;
    public Context context;
    public OnItemClickListener<T> onItemClickListener;

    public BaseInstallPkgAdapter(List<InstallPkgListItem> data) {
        this.dataList = data != null ? data : new ArrayList<InstallPkgListItem>();
    }

    public abstract void convert(BaseViewHolder holder, InstallPkgListItem data);

    /** Rows above the data rows; this list has none. */
    public int getHeaderCount() {
        return 0;
    }

    public void removeItem(int position) {
        dataList.remove(position);
        notifyItemRemoved(position + getHeaderCount());
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
    }

    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).getItemType();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        int layout = viewType == 1001 ? R.layout.item_apps_pkg_header : R.layout.item_apps_pkg;
        return new BaseViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        InstallPkgListItem item = dataList.get(position);
        if (!(item instanceof HeaderItem)) {
            convert(holder, item);
            return;
        }
        final HeaderItem header = (HeaderItem) item;
        holder.setText(R.id.tv_pkg_header_title, header.title);
        holder.setImageResource(R.id.iv_pkg_header_check, header.checkState == 113 ? R.drawable.app_uninstall_icon_checked
                : header.checkState == 114 ? R.drawable.apps_check_partly : R.drawable.app_uninstall_icon_unchecked);
        holder.getView(R.id.iv_pkg_header_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onHeaderCheckClick(header);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
