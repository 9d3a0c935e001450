package unnamed;

import android.content.Intent;

import java.util.Map;

/**
 * What the app gives the message box: packages never taken into the box, and the page the box
 * notification opens.
 */
public interface MessageBoxConfig {
    Map<String, String> getWhiteList();

    Intent createMessageListIntent(boolean fromBox);
}
