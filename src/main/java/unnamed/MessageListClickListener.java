/*
 * Click handler for clearing the message list: after debouncing, it logs an analytics event, flags
 * on the activity's controller that the clean came from a click, then cleans the messages.
 */
package unnamed;

import android.view.View;

import com.talrobex.function.messagebox.activity.BaseMessageListActivity;

import java.util.Objects;

public class MessageListClickListener implements View.OnClickListener {
    public final BaseMessageListActivity activity;

    public MessageListClickListener(BaseMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ClickDebouncer.isRapidClick()) {
            return;
        }
        Objects.requireNonNull(this.activity);
        // The event is recorded before cleaning starts, so it is counted even if cleanMessages
        // throws.
        Analytics.getInstance().onEvent("push clean", "view_click");
        this.activity.controller.cleanClicked = true;
        this.activity.cleanMessages();
    }
}
