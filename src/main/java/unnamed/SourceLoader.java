package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Loads one ad id of a waterfall group (old ad system) and emits exactly one item, then
 * completes: the ad, a CacheAdLoader.LoadFailData, or a CacheAdLoader.TimeOutData when
 * timeoutMillis (if positive) passes first.
 */
public class SourceLoader implements ObservableOnSubscribe<Object> {
    public final AdLoader param;
    public final AdConfigEntry source;
    public final long timeoutMillis;
    public final String eventId;

    public SourceLoader(AdLoader param, AdConfigEntry source, long timeoutMillis, String eventId) {
        this.param = param;
        this.source = source;
        this.timeoutMillis = timeoutMillis;
        this.eventId = eventId;
    }

    @Override
    public void subscribe(final ObservableEmitter<Object> emitter) {
        final AtomicBoolean done = new AtomicBoolean(false);
        if (timeoutMillis > 0) {
            ThreadUtils.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (done.compareAndSet(false, true)) {
                        GeneralAdUtilsKt.logAdEvent(source + " 超时", eventId);
                        emitter.onNext(new CacheAdLoader.TimeOutData());
                        emitter.onComplete();
                    }
                }
            }, timeoutMillis);
        }
        new AdSdkManager().loadAd(param, new AdLoadListener() {
            @Override
            public void onSuccess(AdData adData) {
                if (done.compareAndSet(false, true)) {
                    emitter.onNext(adData);
                    emitter.onComplete();
                } else {
                    adData.destroy();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (done.compareAndSet(false, true)) {
                    emitter.onNext(new CacheAdLoader.LoadFailData(code, message));
                    emitter.onComplete();
                }
            }
        });
    }
}
