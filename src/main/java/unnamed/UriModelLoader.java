/*
 * Glide model loader for local URIs, generic over the data type it produces. Each of three
 * factories, for AssetFileDescriptor, ParcelFileDescriptor and InputStream, is both the Glide
 * factory that builds a loader and the opener that loader calls. The loader hands each URI to its
 * factory and gets back a fetcher of the matching kind. All three factories read through the
 * ContentResolver given at construction and release nothing at teardown.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

public class UriModelLoader<Data> implements ModelLoader {
    /**
     * handles is true only for file, android.resource and content URIs. It is false for any
     * other scheme, including http, and for a URI with no scheme.
     */
    public static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList("file", "android.resource", "content")));
    public final UriOpener<Data> opener;

    /**
     * Turns a URI into a fetcher; buildLoadData calls it once per load, so every load gets a new
     * fetcher.
     */
    public interface UriOpener<Data> {
        DataFetcher<Data> open(Uri uri);
    }

    public UriModelLoader(UriOpener<Data> opener) {
        this.opener = opener;
    }

    @Override
    public boolean handles(@NonNull Object model) {
        Uri uri = (Uri) model;
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    @Override
    public LoadData buildLoadData(@NonNull Object model, int width, int height, @NonNull Options options) {
        Uri uri = (Uri) model;
        // The cache key comes from the URI alone; width, height and options are not used here.
        return new LoadData<>(new ObjectKey(uri), opener.open(uri));
    }

    public static final class AssetFileDescriptorFactory implements ModelLoaderFactory<Uri, AssetFileDescriptor>,
            UriOpener<AssetFileDescriptor> {
        public final ContentResolver resolver;

        public AssetFileDescriptorFactory(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public DataFetcher<AssetFileDescriptor> open(Uri uri) {
            // The fetcher opens the URI as an AssetFileDescriptor through the resolver when the
            // fetch runs.
            return new AssetFileDescriptorLocalUriFetcher(resolver, uri);
        }

        @Override
        public ModelLoader<Uri, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            // The multi-factory is not consulted; this factory itself becomes the opener of the
            // new loader.
            return new UriModelLoader<>(this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    public static class ParcelFileDescriptorFactory implements ModelLoaderFactory<Uri, ParcelFileDescriptor>,
            UriOpener<ParcelFileDescriptor> {
        public final ContentResolver resolver;

        public ParcelFileDescriptorFactory(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public DataFetcher<ParcelFileDescriptor> open(Uri uri) {
            // The fetcher opens the URI as a ParcelFileDescriptor through the resolver.
            return new FileDescriptorLocalUriFetcher(resolver, uri);
        }

        @NonNull
        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new UriModelLoader<>(this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    public static class InputStreamFactory implements ModelLoaderFactory<Uri, InputStream>, UriOpener<InputStream> {
        public final ContentResolver resolver;

        public InputStreamFactory(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public DataFetcher<InputStream> open(Uri uri) {
            // The fetcher opens the URI as an InputStream through the resolver.
            return new StreamLocalUriFetcher(resolver, uri);
        }

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // As with the other factories, this factory itself becomes the opener of the new
            // loader.
            return new UriModelLoader<>(this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
