package unnamed;

import java.util.Timer;

@fg1(c = "com.talrobex.newad.sdk.NewAdSdk$checkCacheTask$1", f = "NewAdSdk.kt", l = {}, m = "invokeSuspend")
public final class CheckCacheTask extends ig1 implements ch1 {
    public final long interval;

    // schedules the repeating cache check, first run after one interval
    @Override
    public final Object invokeSuspend(Object obj) {
        q81.u1(obj);
        Timer timer = new Timer();
        // Each run creates its own Timer and thread, so invoking this twice runs two independent
        // schedules.
        timer.schedule(new CacheCheckTask(), this.interval, this.interval);
        return df1.a;
    }

    public CheckCacheTask(long interval, tf1<? super CheckCacheTask> continuation) {
        // 2 is the arity: scope and continuation.
        super(2, (tf1) continuation);
        this.interval = interval;
    }

    @Override
    public final tf1<df1> create(Object obj, tf1<?> continuation) {
        // Each launch gets a fresh instance that carries the same interval.
        return (tf1<df1>) (tf1) new CheckCacheTask(this.interval, (tf1) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        uj1 scope = (uj1) obj;
        tf1 continuation = (tf1) obj2;
        return ((CheckCacheTask) create(scope, continuation)).invokeSuspend(df1.a);
    }
}
