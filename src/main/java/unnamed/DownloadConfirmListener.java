package unnamed;

import com.talrobex.function.download.mgr.ApkDownloadMgr;

/**
 * The download question of a result card: yes starts the download of the card's app.
 */
public class DownloadConfirmListener implements DialogListener {
    public final ConfirmDialog dialog;
    public final InfoCardItem cardItem;

    public DownloadConfirmListener(ConfirmDialog dialog, InfoCardItem cardItem) {
        this.dialog = dialog;
        this.cardItem = cardItem;
    }

    @Override
    public void onConfirm() {
        ApkDownloadMgr.getInstance().startDownload(cardItem.adItem);
        dialog.dismiss();
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }
}
