package com.ralrobex.sdk.repeat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrobex.sdk.R;
import com.ralrobex.sdk.trash.views.TreeViewAdapter;
import com.ralrobex.sdk.trash.views.TreeViewBinder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import clear.sdk.api.i.repeatfileclear.RepeatFileGroup;
import clear.sdk.api.i.repeatfileclear.RepeatFileInfo;
import clear.sdk.api.utils.FormatUtils;
import unnamed.ItemActionListener;
import unnamed.RepeatFileItem;
import unnamed.RepeatFileLevelOneItem;
import unnamed.RepeatLevelTwoAdapter;
import unnamed.StorageDeviceList;
import unnamed.TreeNode;

/**
 * All page: every group of identical files (name, copies, size), opened to show its files.
 */
public class PageAllListFragment extends Fragment implements BaseRepeatUIActivity.Page, ItemActionListener {
    public BaseRepeatUIActivity host;
    public TreeViewAdapter adapter;

    /** Draws the group rows. */
    public static class GroupBinder extends TreeViewBinder<GroupBinder.Holder> {
        public static class Holder extends RecyclerView.ViewHolder {
            public final TextView title;
            public final TextView info;

            public Holder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.repeat_group_title);
                info = itemView.findViewById(R.id.repeat_group_info);
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.repeat_item_level_one;
        }

        @Override
        public Holder createViewHolder(View view) {
            return new Holder(view);
        }

        @Override
        public void bindView(Holder holder, int position, TreeNode node) {
            RepeatFileLevelOneItem item = (RepeatFileLevelOneItem) node.content;
            holder.title.setText(item.name);
            long size = item.group.repeatFileList.isEmpty() ? 0 : item.group.repeatFileList.get(0).size;
            holder.info.setText(holder.itemView.getContext().getString(R.string.repeat_group,
                    item.group.repeatFileList.size(), FormatUtils.formatTrashSize(size)));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.repeat_fragment_page, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        host = (BaseRepeatUIActivity) requireActivity();
        RecyclerView list = view.findViewById(R.id.repeat_page_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        List<TreeViewBinder> binders = Arrays.<TreeViewBinder>asList(new GroupBinder(),
                new RepeatLevelTwoAdapter(this, new StorageDeviceList()));
        adapter = new TreeViewAdapter(buildNodes(), binders);
        list.setAdapter(adapter);
    }

    public List<TreeNode> buildNodes() {
        List<TreeNode> nodes = new ArrayList<>();
        for (RepeatFileGroup group : host.fileTask.groups) {
            if (group.repeatFileList.isEmpty()) {
                continue;
            }
            TreeNode root = new TreeNode(new RepeatFileLevelOneItem(group, group.repeatFileList.get(0).filename));
            for (RepeatFileInfo file : group.repeatFileList) {
                root.addChild(new TreeNode(new RepeatFileItem(file, R.layout.repeat_item_level_two_all)));
            }
            root.expanded = true;
            nodes.add(root);
        }
        return nodes;
    }

    @Override
    public void refresh() {
        if (adapter != null) {
            host.fileTask.updateStats();
            adapter.refresh(buildNodes());
            host.updateBottomBar();
        }
    }

    @Override
    public void onItemAction(int position, RepeatFileItem info) {
        host.fileTask.updateStats();
        host.updateBottomBar();
    }
}
