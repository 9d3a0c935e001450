package com.ralrobex.sdk.wxqq;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qihoo.cleandroid.cleanwx.sdk.model.CategoryInfo;
import com.qihoo.cleandroid.cleanwx.sdk.model.TrashInfo;
import com.ralrobex.sdk.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import clear.sdk.api.utils.FormatUtils;
import unnamed.CategoryScanListener2;
import unnamed.TabItemDecoration;

/**
 * The files of one category (one tab of the detail page), each with a check box.
 */
public class DetailTabFragment extends Fragment {
    public BaseSpecialCleanDetailTabActivity host;
    public CategoryInfo category;
    public TrashAdapter adapter;
    public TextView emptyView;

    public final CategoryScanListener2 loadListener = new CategoryScanListener2() {
        @Override
        public void onTrashListLoaded(CategoryInfo loaded, List<TrashInfo> trashes) {
            if (!isAdded()) {
                return;
            }
            adapter.trashes = trashes != null ? trashes : new ArrayList<TrashInfo>();
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(adapter.trashes.isEmpty() ? View.VISIBLE : View.GONE);
            host.updateSelection();
        }

        @Override
        public void onCategoryStarted(CategoryInfo started) {
        }
    };

    @Override
    public void onAttach(@NonNull android.content.Context context) {
        super.onAttach(context);
        host = (BaseSpecialCleanDetailTabActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wx_fragment_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        category = host.tabs.get(getArguments() != null ? getArguments().getInt("tab") : 0);
        emptyView = view.findViewById(R.id.wx_detail_empty);
        RecyclerView list = view.findViewById(R.id.wx_detail_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.addItemDecoration(new TabItemDecoration(this));
        adapter = new TrashAdapter();
        list.setAdapter(adapter);
        reload();
    }

    public void reload() {
        host.module.queryAsync(category, loadListener);
    }

    public class TrashAdapter extends RecyclerView.Adapter<TrashAdapter.Holder> {
        public List<TrashInfo> trashes = new ArrayList<>();

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wx_item_trash, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final TrashInfo trash = trashes.get(position);
            holder.name.setText(new File(trash.path).getName());
            holder.info.setText(FormatUtils.formatTrashSize(trash.size) + "  "
                    + DateFormat.format("yyyy-MM-dd", trash.modifyTime));
            holder.check.setChecked(trash.isSelected);
            holder.check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    host.module.selectTrash(category, trash, ((CheckBox) v).isChecked());
                    host.updateSelection();
                }
            });
        }

        @Override
        public int getItemCount() {
            return trashes.size();
        }

        public class Holder extends RecyclerView.ViewHolder {
            public final TextView name;
            public final TextView info;
            public final CheckBox check;

            public Holder(@NonNull View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.wx_trash_name);
                info = itemView.findViewById(R.id.wx_trash_info);
                check = itemView.findViewById(R.id.wx_trash_check);
            }
        }
    }
}
