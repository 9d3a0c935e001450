/*
 * Handles a tap on a notification row. It fires that notification's content intent and removes the
 * entry from the box manager's grouped lists. It then refreshes listeners and either cancels the
 * box or shows it again, depending on what remains.
 */
package unnamed;

import android.app.PendingIntent;
import android.view.View;
import android.widget.ExpandableListView;

import com.talrobex.function.messagebox.activity.BaseMessageListActivity;

public class MessageChildClickListener implements ExpandableListView.OnChildClickListener {
    public final BaseMessageListActivity activity;
    public MessageChildClickListener(BaseMessageListActivity messageList) {
        this.activity = messageList;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        // Rapid repeat taps are consumed without doing anything.
        if (ClickDebouncer.isRapidClick()) {
            return true;
        }
        PendingIntent notificationPendingIntent = this.activity.adapter.children.get(groupPosition).get(childPosition).getNotification().contentIntent;
        // A missing content intent surfaces as a NullPointerException. Like a cancelled intent, it
        // is only logged, so the removal below still happens.
        try {
            notificationPendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        NotificationBoxManager notificationBoxManager = this.activity.boxManager;
        // notificationGroups and appInfos are parallel per-group lists; the count drop and the
        // paired removal keep them aligned by groupPosition.
        notificationBoxManager.notificationGroups.get(groupPosition).remove(childPosition);
        notificationBoxManager.appInfos.get(groupPosition).count--;
        if (notificationBoxManager.notificationGroups.get(groupPosition).size() == 0) {
            notificationBoxManager.notificationGroups.remove(groupPosition);
            notificationBoxManager.appInfos.remove(groupPosition);
        }
        notificationBoxManager.notifyListeners();
        if (notificationBoxManager.getTotalCount() == 0) {
            notificationBoxManager.cancelBox();
            return true;
        }
        notificationBoxManager.showBox();
        return true;
    }
}
