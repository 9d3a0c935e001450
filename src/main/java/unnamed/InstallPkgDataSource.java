package unnamed;

/** Source of the installation-package page's rows; the page fills its list from the engine's scan directly. */
public class InstallPkgDataSource {
}
