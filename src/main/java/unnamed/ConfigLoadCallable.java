package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

import com.airbnb.lottie.LottieCompositionFactory;

/**
 * Wraps LottieCompositionFactory.fromAssetSync with the given context, key and default, so it can be submitted as a
 * Callable.
 */
public class ConfigLoadCallable implements Callable<Object> {


    public final Context context;
    public final String key;
    public final String defaultValue;

    public ConfigLoadCallable(Context context, String key, String defaultValue) {
        this.context = context;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public Object call() throws Exception {
        return LottieCompositionFactory.fromAssetSync(this.context, this.key, this.defaultValue);
    }
}
