package unnamed;

import android.text.TextUtils;
import android.view.View;

/**
 * Privacy row of the LX download dialog: opens the app's privacy agreement.
 */
public class PrivacyClickListener implements View.OnClickListener {
    public final DownloadDialogController controller;
    public final AppDownloadInfo appInfo;
    public final int openMode;

    public PrivacyClickListener(DownloadDialogController controller, AppDownloadInfo appInfo, int openMode) {
        this.controller = controller;
        this.appInfo = appInfo;
        this.openMode = openMode;
    }

    @Override
    public void onClick(View v) {
        if (controller.context != null && !TextUtils.isEmpty(appInfo.privacyAgreement)) {
            AppUtils.openUrl(controller.context, appInfo.privacyAgreement, openMode);
        }
    }
}
