package unnamed;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LottieNetworkCache {

    @NonNull
    public final NetworkCacheProvider context;

    public LottieNetworkCache(@NonNull NetworkCacheProvider ctx) {
        context = ctx;
    }

    public static String buildCacheFileName(String url, ExportFormat format, boolean temporary) {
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

    public final File getNetworkCacheDir() {
        File rootDir = new File(((AppCacheProvider) context).context.getCacheDir(), "lottie_network_cache");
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

    public File saveStream(String url, InputStream stream, ExportFormat format) throws IOException {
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
