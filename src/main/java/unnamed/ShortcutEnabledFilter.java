/*
 * Decides whether an info-flow card stays in the list and returns a Boolean. Cards that are not
 * InfoCardItem are dropped. Shortcut cards stay only until their shortcut exists, and the cooling
 * and trash cards stay only while ApkDownloader is unavailable. Download cards stay while their
 * app is not installed, and deeplink cards stay while some activity resolves the link. Any other
 * key keeps the card.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

public class ShortcutEnabledFilter implements Transformer {

    /**
     * The stats manager argument is not stored.
     */
    public ShortcutEnabledFilter(CleanStatsManager statsManager) {

    }

    @Override
    public Object apply(Object input) {
        InfoFlowItem item = (InfoFlowItem) input;
        boolean valid = true;
        if (!(item instanceof InfoCardItem)) {
            valid = false;
        } else {
            InfoCardItem itemCard = (InfoCardItem) item;
            switch (itemCard.key) {
                case "one_key_speed":
                    valid = !ShortcutState.isMemoryClearShortcutCreated();
                    break;
                case "one_key_cooling": {
                    // reading the field makes sure ShortcutState is initialised
                    int defaultValue = ShortcutState.defaultValue;
                    valid = !PrefsUtil.getBoolean("shortcut_talrobex_one_key_cooling_created", false);
                    break;
                }
                case "supper_cooling":
                case "super_trash_clean":
                    valid = !ApkDownloader.isAvailable();
                    break;
                case "download":
                    valid = !AppUtils2.isAppInstalled(itemCard.adItem.packageName);
                    break;
                case "deeplink":
                    // resolveActivity returns null when no installed app handles the link, so such
                    // a card is hidden.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(itemCard.url));
                    AppUtils2.setNewTaskFlag(intent);
                    valid = intent.resolveActivity(AppUtils2.appContext.getPackageManager()) != null;
                    break;
            }
        }
        return valid;
    }
}
