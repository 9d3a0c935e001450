package com.talrobex.function.messagebox.activity;

import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;
import com.talrobex.function.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppItem;
import unnamed.MessageChildClickListener;
import unnamed.MessageListClickListener;
import unnamed.NotificationBoxManager;

/**
 * The notifications the box holds, grouped by app (newest first). Tapping one opens it and drops it
 * from the box; the clean button clears the whole box.
 */
public abstract class BaseMessageListActivity extends BaseFrameActivity implements NotificationBoxManager.OnNotificationsChangedListener {

    /** State of the clean button. */
    public static class Controller {
        public boolean cleanClicked;
    }

    public final Controller controller = new Controller();
    public NotificationBoxManager boxManager;
    public MessageAdapter adapter;
    public ExpandableListView listView;
    public View contentView;
    public View emptyView;
    public View titleBar;
    public ViewGroup bannerContainer;
    public TextView countView;
    public boolean fromBox;
    public boolean hasLoaded;

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        fromBox = getIntent().getBooleanExtra("from_box", false);
        boxManager = NotificationBoxManager.getInstance();
        setContentView(R.layout.msg_activity_message_list);
        initViews();
        if (boxManager.listeners == null) {
            boxManager.listeners = new ArrayList<>();
        }
        boxManager.listeners.add(this);
        if (getIntent().getBooleanExtra("need_refresh", false)) {
            onRetry();
            requestAll(true);
        }
        loadMessages();
    }

    public void initViews() {
        titleBar = findViewById(R.id.msg_list_navi);
        NaviBar naviBar = (NaviBar) titleBar;
        naviBar.setTitle(getString(R.string.msg_box_title));
        naviBar.rightButton.setVisibility(View.VISIBLE);
        naviBar.rightButton.setImageResource(R.drawable.msg_ic_setting);
        naviBar.setListener(new NaviBar.OnNaviBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                startActivity(createSettingsIntent());
            }
        });
        contentView = findViewById(R.id.msg_list_content);
        emptyView = findViewById(R.id.msg_list_empty);
        countView = findViewById(R.id.msg_list_count);
        bannerContainer = findViewById(R.id.msg_list_banner);
        listView = findViewById(R.id.msg_list_view);
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        listView.setOnChildClickListener(new MessageChildClickListener(this));
        findViewById(R.id.msg_list_clean).setOnClickListener(new MessageListClickListener(this));
        findViewById(R.id.msg_list_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetryClick();
                requestAll(false);
                loadMessages();
            }
        });
        findViewById(R.id.msg_list_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOpenClick();
            }
        });
        findViewById(R.id.msg_list_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHomeClick();
            }
        });
    }

    /** Asks the listener service for the notifications showing now. */
    public void requestAll(boolean cleanOld) {
        Intent intent = new Intent("msg_get_all_action");
        intent.putExtra("need_clean_old", cleanOld);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public void loadMessages() {
        if (boxManager.appInfos != null && boxManager.notificationsByPackage != null) {
            boxManager.refreshAppList();
        } else {
            showMessages(new ArrayList<AppItem>(), new ArrayList<List<StatusBarNotification>>());
        }
        hasLoaded = true;
        onLoadMore();
    }

    @Override
    public void onNotificationsChanged(List<AppItem> appInfo, List<List<StatusBarNotification>> notificationGroup) {
        if (!destroyed) {
            showMessages(appInfo, notificationGroup);
        }
    }

    public void showMessages(List<AppItem> apps, List<List<StatusBarNotification>> groups) {
        adapter.groups = apps;
        adapter.children = groups;
        adapter.notifyDataSetChanged();
        int total = boxManager.getTotalCount();
        countView.setText(getString(R.string.msg_box_count, total));
        boolean empty = total == 0;
        contentView.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /** Clears the box through the clean page; with nothing in the box the result comes at once. */
    public void cleanMessages() {
        onClearTriggered();
        if (boxManager.getTotalCount() > 0) {
            onClearClick();
        } else {
            onCountChanged(0);
        }
    }

    @Override
    public void onDestroy() {
        if (boxManager != null && boxManager.listeners != null) {
            boxManager.listeners.remove(this);
        }
        super.onDestroy();
    }

    public abstract Intent createSettingsIntent();

    public abstract void onClearTriggered();

    public abstract void onCountChanged(int count);

    public abstract void onLoadMore();

    public abstract void onRetry();

    public abstract void onRetryClick();

    public abstract void onClearClick();

    public abstract void onOpenClick();

    public abstract void onHomeClick();

    /** Apps as groups, their notifications as children. */
    public class MessageAdapter extends BaseExpandableListAdapter {
        public List<AppItem> groups = new ArrayList<>();
        public List<List<StatusBarNotification>> children = new ArrayList<>();

        @Override
        public int getGroupCount() {
            return Math.min(groups.size(), children.size());
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return children.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return children.get(groupPosition).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.msg_item_group, parent, false);
            AppItem app = groups.get(groupPosition);
            ((ImageView) view.findViewById(R.id.msg_item_icon)).setImageDrawable(app.icon);
            ((TextView) view.findViewById(R.id.msg_item_title)).setText(app.label);
            ((TextView) view.findViewById(R.id.msg_item_count)).setText(String.valueOf(children.get(groupPosition).size()));
            return view;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.msg_item_child, parent, false);
            StatusBarNotification sbn = children.get(groupPosition).get(childPosition);
            Bundle extras = sbn.getNotification().extras;
            CharSequence title = extras != null ? extras.getCharSequence(Notification.EXTRA_TITLE) : null;
            CharSequence text = extras != null ? extras.getCharSequence(Notification.EXTRA_TEXT) : null;
            ((TextView) view.findViewById(R.id.msg_item_title)).setText(title);
            ((TextView) view.findViewById(R.id.msg_item_text)).setText(text);
            ((TextView) view.findViewById(R.id.msg_item_time)).setText(DateFormat.format("HH:mm", sbn.getPostTime()));
            return view;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
