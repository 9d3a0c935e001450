package unnamed;

/** Holds the installation-package page the scan and package callbacks report to. */
public class InstallPkgCleanController {
    /** Implemented by the page; callbacks cast it back to the page. */
    public interface ControllerCallback {
    }

    public ControllerCallback callback;
}
