/*
 * Coroutine body that starts a java.util.Timer running CacheCheckTask at a fixed interval. create
 * copies the interval into a fresh instance for each continuation, and invoke goes through create
 * before it runs invokeSuspend, so every call works on its own copy.
 */
package unnamed;

import java.util.Timer;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.talrobex.newad.sdk.NewAdSdk$checkCacheTask$1", f = "NewAdSdk.kt", l = {}, m = "invokeSuspend")
public final class CheckCacheTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long interval;

    // schedules the repeating cache check, first run after one interval
    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result passed in on resumption is rethrown before any work is done.
        ResultKt.throwOnFailure(obj);
        Timer timer = new Timer();
        // The same value serves as both the first delay and the period, so an interval of 60000
        // runs the first check 60 s after this call and then every 60 s.
        timer.schedule(new CacheCheckTask(), this.interval, this.interval);
        return Unit.INSTANCE;
    }

    public CheckCacheTask(long interval, Continuation<? super CheckCacheTask> continuation) {
        super(2, (Continuation) continuation);
        this.interval = interval;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CheckCacheTask(this.interval, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // invoke expects a CoroutineScope and a Continuation; other argument types fail these
        // casts with ClassCastException.
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        return ((CheckCacheTask) (Continuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
