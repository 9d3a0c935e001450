package unnamed;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the message box configuration. Unless the app sets its own, DefaultConfig is used: no
 * extra white list, and the box notification opens the page that declares ACTION_MESSAGE_LIST.
 */
public class MessageBoxHelper {
    public static final String ACTION_MESSAGE_LIST = "com.talrobex.function.messagebox.action.MESSAGE_LIST";

    public static MessageBoxConfig config;

    public static class DefaultConfig implements MessageBoxConfig {

        public DefaultConfig(Object unused) {
        }

        @Override
        public Map<String, String> getWhiteList() {
            return new HashMap<>();
        }

        @Override
        public Intent createMessageListIntent(boolean fromBox) {
            Intent intent = new Intent(ACTION_MESSAGE_LIST);
            intent.setPackage(AppUtils2.appContext.getPackageName());
            intent.putExtra("from_box", fromBox);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        }
    }
}
