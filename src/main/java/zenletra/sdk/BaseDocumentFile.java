package zenletra.sdk;

import android.net.Uri;

/**
 * A file or folder the module reaches through a document provider (e.g. WeChat's data folder on
 * Android 11 and later), with its parent folder.
 */
public abstract class BaseDocumentFile {
    public final BaseDocumentFile parent;

    public BaseDocumentFile(BaseDocumentFile parent) {
        this.parent = parent;
    }

    public abstract BaseDocumentFile createFile(String mimeType, String displayName);

    public abstract String getName();

    public abstract boolean exists();

    public abstract boolean isDirectory();

    public abstract long length();

    public abstract long lastModified();

    public abstract boolean canRead();

    public abstract boolean canWrite();

    public abstract boolean isVirtual();

    public abstract BaseDocumentFile[] listFiles();

    public abstract String[] listFileNames();

    public abstract Uri getUri();
}
