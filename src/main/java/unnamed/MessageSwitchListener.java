/*
 * Click handler for the message-box on/off switch in MessageSettingActivity. Each click flips
 * msgBoxEnabled, swaps the switch image, shows or hides the settings list and title, and writes
 * the new state to "key_msg_box_switch". Turning it off caches the current notifications and
 * cancels the box. Turning it on broadcasts a request to fetch all notifications.
 */
package unnamed;

import android.content.Intent;
import android.service.notification.StatusBarNotification;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talrobex.function.R;
import com.talrobex.function.messagebox.activity.MessageSettingActivity;

import java.util.LinkedHashMap;
import java.util.List;

public class MessageSwitchListener implements View.OnClickListener {
    public final MessageSettingActivity activity;

    public MessageSwitchListener(MessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (this.activity.msgBoxEnabled) {
            this.activity.switchImage.setImageResource(R.drawable.off);
            this.activity.msgBoxEnabled = false;
            NotificationBoxManager instance = NotificationBoxManager.getInstance();
            // The per-package notifications are copied into the cache map before cancelBox runs;
            // the copy is skipped when that map is null.
            LinkedHashMap<String, List<StatusBarNotification>> linkedHashMap = instance.cachedNotificationsByPackage;
            if (linkedHashMap != null) {
                linkedHashMap.putAll(instance.notificationsByPackage);
            }
            NotificationBoxManager.getInstance().cancelBox();
            this.activity.settingsList.setVisibility(View.GONE);
            this.activity.settingsTitle.setVisibility(View.GONE);
        } else {
            this.activity.switchImage.setImageResource(R.drawable.on);
            this.activity.msgBoxEnabled = true;
            Intent intent = new Intent();
            intent.setAction("msg_get_all_action");
            intent.putExtra("need_clean_old", false);
            LocalBroadcastManager.getInstance(this.activity).sendBroadcast(intent);
            this.activity.settingsList.setVisibility(View.VISIBLE);
            this.activity.settingsTitle.setVisibility(View.VISIBLE);
        }
        // Saved after either branch, so the stored value matches the state just set.
        PrefsUtil.putBoolean("key_msg_box_switch", this.activity.msgBoxEnabled, null);
    }
}
