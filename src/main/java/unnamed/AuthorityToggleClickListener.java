package unnamed;

import android.view.View;

/**
 * "Permissions" row of the LX download dialog: shows or hides the permission text.
 */
public class AuthorityToggleClickListener implements View.OnClickListener {
    public final DownloadDialogController controller;
    public final View authContainer;

    public AuthorityToggleClickListener(DownloadDialogController controller, View authContainer) {
        this.controller = controller;
        this.authContainer = authContainer;
    }

    @Override
    public void onClick(View v) {
        authContainer.setVisibility(authContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
