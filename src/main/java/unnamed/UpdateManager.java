package unnamed;

import java.io.File;

/**
 * The update module's state: where update APKs are downloaded, how the app answers its dialogs,
 * and the step queued after the install dialog (none unless a caller queues one).
 */
public class UpdateManager {
    public static final UpdateManager instance = new UpdateManager();

    /** Hand downloads to the app store when it offers to take them (see AppStoreDownloader). */
    public boolean directDownloadEnabled;
    public final File downloadDir;
    public final Object callback = new FunctionSetup.UpdateListenerImpl();
    public UpdateTasks.Task nextTask;

    public UpdateManager() {
        File dir = AppUtils2.appContext.getExternalFilesDir("upgrade");
        if (dir == null) {
            dir = new File(AppUtils2.appContext.getFilesDir(), "upgrade");
        }
        dir.mkdirs();
        downloadDir = dir;
    }
}
