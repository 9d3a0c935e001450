package unnamed;

import android.text.TextUtils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The install channel and a factory for small named executors.
 */
public final class ChannelHelper {

    private ChannelHelper() {
    }

    /** The channel this build was made for (Global.appConfig), "" before the config is set. */
    public static String getChannel() {
        AppConfig config = Global.appConfig;
        return config != null && !TextUtils.isEmpty(config.channel) ? config.channel : "";
    }

    /** A small executor with named daemon threads, idle core threads time out after 60 s. */
    public static ThreadPoolExecutor createExecutor(int core, int max, String name) {
        AtomicInteger seq = new AtomicInteger();
        ThreadPoolExecutor executor = new ThreadPoolExecutor(core, max, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), r -> {
                    Thread t = new Thread(r, name + "-" + seq.incrementAndGet());
                    t.setDaemon(true);
                    return t;
                });
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
