package unnamed;

/** Group header of the installation-package list (installed or not installed packages). */
public class HeaderItem implements InstallPkgListItem {
    public String title;
    public final boolean installed;
    /** The header's check mark: the whole group is (to be) selected. */
    public boolean checked;
    /** 112 none selected, 113 all selected, 114 some selected. */
    public int checkState = 112;

    public HeaderItem(String title, boolean installed) {
        this.title = title;
        this.installed = installed;
    }

    @Override
    public int getItemType() {
        return 1001;
    }
}
