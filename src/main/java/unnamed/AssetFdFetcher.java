/*
 * Glide data fetcher that opens a bundled asset through AssetManager.openFd and hands Glide the
 * resulting ParcelFileDescriptor. The base fetcher calls loadResource to obtain the data and close
 * to release it when loading ends; getDataClass tells Glide which decoders can consume it.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.IOException;
import com.bumptech.glide.load.data.AssetPathFetcher;

public class AssetFdFetcher extends AssetPathFetcher<ParcelFileDescriptor> {
    public AssetFdFetcher(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }

    @Override
    public ParcelFileDescriptor loadResource(AssetManager assetManager, String assetPath)
            throws IOException {
        // openFd only works on assets stored uncompressed in the package and throws an IOException
        // otherwise; only the underlying descriptor is returned, without the asset's start offset
        // and length.
        AssetFileDescriptor assetFileDescriptor = assetManager.openFd(assetPath);
        return assetFileDescriptor.getParcelFileDescriptor();
    }

    @Override
    public void close(ParcelFileDescriptor data) throws IOException {
        data.close();
    }

    @NonNull
    @Override
    public Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }
}
