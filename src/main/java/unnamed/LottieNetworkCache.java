/*
 * Stores downloaded Lottie data as files in a cache directory supplied by a
 * LottieNetworkCacheProvider. File names are built from the URL and the format's extension.
 * saveStream always writes under the temporary name, which buildCacheFileName marks with .temp
 * before the extension.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.airbnb.lottie.network.FileExtension;
import com.airbnb.lottie.network.LottieNetworkCacheProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LottieNetworkCache {

    @NonNull
    public final LottieNetworkCacheProvider context;

    public LottieNetworkCache(@NonNull LottieNetworkCacheProvider ctx) {
        context = ctx;
    }

    public static String buildCacheFileName(String url, FileExtension format, boolean temporary) {
        StringBuilder builder = StringUtils2.newStringBuilder("lottie_cache_").append(url.replaceAll("\\W+", ""));
        String fileExtension;
        if (temporary) {
            fileExtension = ".temp" + format.extension;
        } else {
            fileExtension = format.extension;
        }
        builder.append(fileExtension);
        return builder.toString();
    }

    /**
     * A plain file at the cache path is deleted and the directory created in its place, so the
     * returned path is meant to be a directory.
     */
    public final File getNetworkCacheDir() {
        File rootDir = context.getCacheDir();
        if (rootDir.isFile()) {
            //noinspection ResultOfMethodCallIgnored
            rootDir.delete();
        }
        if (!rootDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            rootDir.mkdirs();
        }
        return rootDir;
    }

    /**
     * Copies the stream in 1 KB chunks. Both streams are closed even when the copy throws, and the
     * exception then propagates instead of a file being returned.
     */
    public File saveStream(String url, InputStream stream, FileExtension format) throws IOException {
        File file = new File(getNetworkCacheDir(), buildCacheFileName(url, format, true));
        try {
            OutputStream output = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];
                int read;
                while ((read = stream.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
                output.flush();
            } finally {
                output.close();
            }
        } finally {
            stream.close();
        }
        return file;
    }
}
