package unnamed;

import clear.sdk.api.i.trashclear.TrashInfo;

/** One APK file of the installation-package list, as the cleaning engine found it. */
public class InstallPkgItem implements InstallPkgListItem {
    public final TrashInfo trashInfo;
    public boolean checked;
    /** Whether the package was installed when last asked; null asks the package manager again. */
    public Boolean cachedState;

    public InstallPkgItem(TrashInfo trashInfo) {
        this.trashInfo = trashInfo;
    }

    /** Whether the APK's package is installed on the device. */
    public static boolean isInstalled(TrashInfo info) {
        return info != null && AppUtils2.isAppInstalled(info.packageName);
    }

    public boolean isInstalled() {
        if (cachedState == null) {
            cachedState = isInstalled(trashInfo);
        }
        return cachedState;
    }

    @Override
    public int getItemType() {
        return 1002;
    }
}
