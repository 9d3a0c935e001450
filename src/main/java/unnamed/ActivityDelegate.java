/*
 * Contract for an object that supplies an activity's content view and handles its intents,
 * lifecycle events and back navigation.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

public interface ActivityDelegate {
    View getContentView();

    void onNewIntent(Intent intent);

    void onResume();

    void onPause();

    void onDestroy();

    boolean canGoBack();

    void onBackPressed();
}
