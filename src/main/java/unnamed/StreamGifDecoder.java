/*
 * Glide decoder that turns a GIF input stream into a GifDrawable. handles accepts the stream only
 * when animation is not disabled and the header parsers report GIF. decode then reads the whole
 * stream into memory and passes it as a ByteBuffer to the byte-buffer GIF decoder.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.GifOptions;

public class StreamGifDecoder implements ResourceDecoder {
    public final List<ImageHeaderParser> parsers;
    public final ResourceDecoder<ByteBuffer, GifDrawable> gifDecoder;
    public final ArrayPool arrayPool;

    public StreamGifDecoder(List<ImageHeaderParser> parsers, ResourceDecoder<ByteBuffer, GifDrawable> gifDecoder, ArrayPool arrayPool) {
        this.parsers = parsers;
        this.gifDecoder = gifDecoder;
        this.arrayPool = arrayPool;
    }

    @Override
    public boolean handles(@NonNull Object input, @NonNull Options options) throws IOException {
        InputStream source = (InputStream) input;
        // With animation disabled, the stream is left to other decoders and its header is not
        // read.
        if (options.get(GifOptions.DISABLE_ANIMATION)) {
            return false;
        }
        ImageHeaderParser.ImageType type = ImageHeaderParserUtils.getType(parsers, source, arrayPool);
        return type == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public Resource decode(@NonNull Object input, int width, int height,
                           @NonNull Options options) throws IOException {
        InputStream source = (InputStream) input;
        // 16384 is only the starting capacity; the buffer grows, so memory use follows the full
        // file size.
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream(16384);

        byte[] data;
        try {
            byte[] buffer = new byte[16384];
            int n;
            // Reads until end of stream; a 40000-byte file can take three reads of 16384, 16384
            // and 7232 bytes.
            while ((n = source.read(buffer)) != -1) {
                byteStream.write(buffer, 0, n);
            }
            byteStream.flush();
        } catch (IOException e) {
            if (Log.isLoggable("StreamGifDecoder", Log.WARN)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
            // The warning is logged only when WARN is loggable for this tag. Null tells Glide
            // nothing was decoded.
            return null;
        }

        data = byteStream.toByteArray();
        if (data == null) return null;

        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        // Width and height are passed through unchanged for the GIF decoder to size its output.
        return gifDecoder.decode(byteBuffer, width, height, options);
    }

}
