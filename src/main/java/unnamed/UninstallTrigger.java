/*
 * Install trigger built from an optional JSON rule. It watches the package-replaced and
 * package-removed broadcasts under the slot id uninstall_key and schedules its work on each
 * package change.
 */
package unnamed;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.talrobex.function.mm.trigger.BaseInstallTrigger;

import org.json.JSONObject;

/**
 * 卸载替换应用触发器
 */

public class UninstallTrigger extends BaseInstallTrigger {

    public UninstallTrigger(@Nullable JSONObject rule) {
        super(rule);
    }

    @Override
    public String getSlotId() {
        return "uninstall_key";
    }

    @Override
    public void onPackageChanged() {
        // Every change calls the inherited schedule, whichever of the two actions arrived.
        schedule();
    }

    @Override
    public String[] getActions() {
        return new String[]{Intent.ACTION_PACKAGE_REPLACED, Intent.ACTION_PACKAGE_REMOVED};
    }

}
