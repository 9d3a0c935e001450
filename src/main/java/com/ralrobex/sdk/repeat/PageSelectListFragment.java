package com.ralrobex.sdk.repeat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrobex.sdk.R;
import com.ralrobex.sdk.trash.views.TreeViewAdapter;
import com.ralrobex.sdk.trash.views.TreeViewBinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ItemActionListener;
import unnamed.RepeatFileItem;
import unnamed.RepeatFileWrapper;
import unnamed.RepeatLevelTwoBinder;
import unnamed.StorageDeviceList;
import unnamed.TreeNode;

/**
 * Recommended page: the copies that are safe to delete (received or downloaded again), one row
 * each with its thumbnail.
 */
public class PageSelectListFragment extends Fragment implements BaseRepeatUIActivity.Page, ItemActionListener {
    public BaseRepeatUIActivity host;
    public TreeViewAdapter adapter;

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
        List<TreeViewBinder> binders = Collections.<TreeViewBinder>singletonList(new RepeatLevelTwoBinder(this, new StorageDeviceList()));
        adapter = new TreeViewAdapter(buildNodes(), binders);
        list.setAdapter(adapter);
    }

    public List<TreeNode> buildNodes() {
        List<TreeNode> nodes = new ArrayList<>();
        for (RepeatFileWrapper wrapper : host.fileTask.wrappers) {
            nodes.add(new TreeNode(new RepeatFileItem(wrapper.fileInfo, R.layout.repeat_item_level_two_select)));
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
