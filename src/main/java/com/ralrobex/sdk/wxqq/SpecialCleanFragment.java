package com.ralrobex.sdk.wxqq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qihoo.cleandroid.cleanwx.sdk.i.IClearModule;
import com.qihoo.cleandroid.cleanwx.sdk.model.CategoryInfo;
import com.ralrobex.sdk.R;

import java.util.List;

import clear.sdk.api.utils.FormatUtils;
import unnamed.CategoryIconMapping;
import unnamed.CleanCallback;
import unnamed.SparseIntHolder;
import unnamed.SpecialCleanClickListener;
import unnamed.SpecialCleanHost;
import unnamed.TrashCategoryIconMap;

/**
 * The categories a WeChat/QQ scan found, with sizes and check boxes; a tap opens the category's
 * files, the button deletes what is selected.
 */
public class SpecialCleanFragment extends Fragment {
    public SpecialCleanHost host;
    public IClearModule cleaner;
    public CategoryAdapter adapter;
    public SparseIntHolder icons;
    public TextView sizeView;
    public Button cleanButton;
    public int deletedCount;
    public long cleanedSize;

    /** Counts the categories deleteAll reports; when all are done the host hears the size. */
    public final CleanCallback cleanTarget = new CleanCallback() {
        @Override
        public void onCategoryStart(CategoryInfo category) {
        }

        @Override
        public void onCategoryDeleted(CategoryInfo category, long result) {
            deletedCount++;
            cleanedSize += result;
            if (deletedCount >= adapter.categories.size() && !host.destroyed) {
                host.onCleanFinished(cleanedSize);
            }
        }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        host = (SpecialCleanHost) context;
        cleaner = host.module;
        icons = host.getCleanType() == 0 ? new CategoryIconMapping() : new TrashCategoryIconMap();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wx_fragment_clean, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sizeView = view.findViewById(R.id.wx_clean_size);
        cleanButton = view.findViewById(R.id.wx_clean_button);
        RecyclerView list = view.findViewById(R.id.wx_clean_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CategoryAdapter(host.categories);
        list.setAdapter(adapter);
        cleanButton.setOnClickListener(new SpecialCleanClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    public void refresh() {
        long selected = 0;
        for (CategoryInfo info : adapter.categories) {
            selected += info.selectedSize;
        }
        sizeView.setText(getString(R.string.wx_selected, FormatUtils.formatTrashSize(selected)));
        cleanButton.setText(getString(R.string.wx_clean_button, FormatUtils.formatTrashSize(selected)));
        adapter.notifyDataSetChanged();
    }

    public void openDetail(CategoryInfo info) {
        Intent intent = new Intent(BaseSpecialCleanDetailTabActivity.ACTION_DETAIL);
        intent.setPackage(host.getPackageName());
        intent.putExtra(BaseSpecialCleanDetailTabActivity.EXTRA_CLEAN_TYPE, host.getCleanType());
        intent.putExtra(BaseSpecialCleanDetailTabActivity.EXTRA_CATEGORY_ID, info.id);
        startActivity(intent);
    }

    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Holder> {
        public final List<CategoryInfo> categories;

        public CategoryAdapter(List<CategoryInfo> categories) {
            this.categories = categories;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wx_item_category, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final CategoryInfo info = categories.get(position);
            int icon = icons.counts.get(info.id);
            if (icon != 0) {
                holder.icon.setImageResource(icon);
            }
            holder.name.setText(info.name);
            holder.desc.setText(info.desc);
            holder.size.setText(FormatUtils.formatTrashSize(info.totalSize));
            holder.check.setChecked(info.selectedSize > 0);
            holder.check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cleaner.selectClusterCategory(info, ((CheckBox) v).isChecked());
                    refresh();
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDetail(info);
                }
            });
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }

        public class Holder extends RecyclerView.ViewHolder {
            public final ImageView icon;
            public final TextView name;
            public final TextView desc;
            public final TextView size;
            public final CheckBox check;

            public Holder(@NonNull View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.wx_item_icon);
                name = itemView.findViewById(R.id.wx_item_name);
                desc = itemView.findViewById(R.id.wx_item_desc);
                size = itemView.findViewById(R.id.wx_item_size);
                check = itemView.findViewById(R.id.wx_item_check);
            }
        }
    }
}
