package unnamed;

/**
 * The download listener of the settings page's update check.
 */
public class TreeAdapterCallback implements DialogController.DownloadListener {
    public final UpdateFiles updateFiles;

    public TreeAdapterCallback(UpdateFiles updateFiles) {
        this.updateFiles = updateFiles;
    }
}
