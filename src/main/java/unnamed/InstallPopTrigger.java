/*
 * Install trigger that reacts to package-added broadcasts under the slot key install_key. When
 * paused with an ad available, it either launches the pop-up ad activity in a randomly drawn style
 * or falls back to onWindowChanged with that style.
 */
package unnamed;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.talrobex.function.mm.trigger.BaseInstallTrigger;
import com.talrobex.function.mm.ui.BaseGeneralPopAdActivity;

import java.util.Random;

import org.json.JSONObject;

public class InstallPopTrigger extends BaseInstallTrigger {

    /**
     * getPriority picks one of these uniformly at random on each call.
     */
    public final int[] popStyles = new int[]{3, 10, 11};
    public final Random random = new Random();

    public InstallPopTrigger(@Nullable JSONObject obj) {
        super(obj);
    }

    @Override
    public String[] getActions() {
        return new String[]{Intent.ACTION_PACKAGE_ADDED};
    }

    @Override
    public int getPriority() {
        int idx = random.nextInt(popStyles.length);
        return popStyles[idx];
    }

    @Override
    public String getSlotId() {
        return "install_key";
    }

    @Override
    public void onPauseAd() {
        // Drawn once, so the launch and the fallback use the same style.
        int style = getPriority();
        boolean dependInstallAd = GeneralAdConfig.Holder.INSTANCE.getSettings().isReadyAdAllowed();
        // The banner path needs some ad source. That is banner data, a cached ad once the trigger
        // manager reports ads loaded, or a ready ad when the settings allow it.
        if (needShowBanner && (bannerData != null || (TriggerManager.getInstance().adLoaded && cachedAd != null) || (readyAd != null && dependInstallAd))) {
            Analytics.getInstance().onEvent("install_key", "tankuang_try_show");
            BaseGeneralPopAdActivity.launchPopAd("install_key", style);
            return;
        }
        // Reached only when the banner path did not launch.
        if (needShowPost && readyAd != null) {
            onWindowChanged(style, false);
        }
    }

    @Override
    public void onPackageChanged() {
        schedule();
    }
}
