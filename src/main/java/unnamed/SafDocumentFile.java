/*
 * Wraps a Storage Access Framework document URI as a BaseDocumentFile. Property queries go to
 * DocumentsContractHelper with the stored context and uri. Creating a file and listing children
 * call DocumentsContract directly, and each child becomes a new SafDocumentFile whose parent is
 * this one. Failures become null, false or empty results instead of exceptions.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import zenletra.sdk.BaseDocumentFile;
import zenletra.sdk.DocumentsContractHelper;

import java.util.ArrayList;

@RequiresApi(21)
public class SafDocumentFile extends BaseDocumentFile {

    public Context context;

    public Uri uri;

    public SafDocumentFile(@Nullable BaseDocumentFile parent, Context context, Uri uri) {
        super(parent);
        this.context = context;
        this.uri = uri;
    }

    @Nullable
    @Override
    public BaseDocumentFile createFile(String mimeType, String displayName) {
        final Uri result;
        try {
            // Any exception from the provider, or a null URI, makes this return null. The new file
            // is wrapped with this object as its parent.
            result = DocumentsContract.createDocument(context.getContentResolver(), uri,
                    mimeType, displayName);
        } catch (Exception e) {
            return null;
        }
        return (result != null) ? new SafDocumentFile(this, context, result) : null;
    }

    @Nullable
    @Override
    public String getName() {
        return DocumentsContractHelper.getName(context, uri);
    }

    @Override
    public boolean exists() {
        return DocumentsContractHelper.exists(context, uri);
    }

    @Override
    public boolean isDirectory() {
        return DocumentsContractHelper.isDirectory(context, uri);
    }

    @Override
    public long length() {
        return DocumentsContractHelper.length(context, uri);
    }

    @Override
    public long lastModified() {
        return DocumentsContractHelper.lastModified(context, uri);
    }

    @Override
    public boolean canRead() {
        return DocumentsContractHelper.canRead(context, uri);
    }

    @Override
    public boolean canWrite() {
        return DocumentsContractHelper.canWrite(context, uri);
    }

    @Override
    public boolean isVirtual() {
        return DocumentsContractHelper.isVirtual(context, uri);
    }

    @Override
    public BaseDocumentFile[] listFiles() {
        final ContentResolver resolver = context.getContentResolver();
        // Children are addressed through the tree URI, using this document's ID as the parent.
        // Each child URI is then built against the same tree.
        final Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(uri,
                DocumentsContract.getDocumentId(uri));
        final ArrayList<Uri> results = new ArrayList<>();
        Cursor c = null;
        try {
            c = resolver.query(childrenUri, new String[] {
                    DocumentsContract.Document.COLUMN_DOCUMENT_ID,
                    DocumentsContract.Document.COLUMN_DISPLAY_NAME }, null, null, null);
            // If query returns null, moveToNext throws and the catch logs it, so the result is an
            // empty array. Rows with an empty display name are skipped.
            while (c.moveToNext()) {
                String displayName = c.getString(1);
                if (TextUtils.isEmpty(displayName)) {
                    continue;
                }
                final String documentId = c.getString(0);
                final Uri documentUri = DocumentsContract.buildDocumentUriUsingTree(uri,
                        documentId);
                results.add(documentUri);
            }
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
        } finally {
            closeQuietly(c);
        }
        // A failure partway through still returns the children collected before it.
        final Uri[] result = results.toArray(new Uri[results.size()]);
        final BaseDocumentFile[] resultFiles = new BaseDocumentFile[result.length];
        for (int i = 0; i < result.length; i++) {
            resultFiles[i] = new SafDocumentFile(this, context, result[i]);
        }
        return resultFiles;
    }
    @Override
    public String[] listFileNames() {
        final ContentResolver resolver = context.getContentResolver();
        final Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(uri,
                DocumentsContract.getDocumentId(uri));
        final ArrayList<String> results = new ArrayList<>();
        Cursor c = null;
        try {
            // Only the display-name column is requested. Names are returned as they are, without
            // building URIs or wrapper objects.
            c = resolver.query(childrenUri, new String[]{
                    DocumentsContract.Document.COLUMN_DISPLAY_NAME}, null, null, null);
            while (c.moveToNext()) {
                String displayName = c.getString(0);
                if (TextUtils.isEmpty(displayName)) {
                    continue;
                }
                results.add(displayName);
            }
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
        } finally {
            closeQuietly(c);
        }
        final String[] result = results.toArray(new String[0]);
        return result;
    }
    @Override
    public Uri getUri() {
        return uri;
    }

    /**
     * Null is ignored. Runtime exceptions from close are rethrown, while checked exceptions are
     * dropped.
     */
    public static void closeQuietly(@Nullable AutoCloseable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }
}
