package unnamed;

/** A row of the installation-package list: a group header (1001) or a package (1002). */
public interface InstallPkgListItem {
    int getItemType();
}
