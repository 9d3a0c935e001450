package unnamed;

import java.io.InputStream;
import java.util.concurrent.Callable;

import com.airbnb.lottie.LottieCompositionFactory;

/**
 * Callable wrapper so LottieCompositionFactory.fromJsonInputStreamSync can run on an executor with this stream and key.
 */
public class StreamReadTask implements Callable {
    public final InputStream stream;
    public final String key;

    public StreamReadTask(InputStream inputStream, String str) {
        this.stream = inputStream;
        this.key = str;
    }

    @Override
    public Object call() throws Exception {
        return LottieCompositionFactory.fromJsonInputStreamSync(this.stream, this.key);
    }
}
