/*
 * Kotlin coroutine continuation for NewAdSystem's generateCacheRequestIds, holding the resume
 * value, the state label and three slots for spilled arguments. On resumption it stores the
 * result, flags the label and re-enters NewAdSystem.filterFrozenAds with null arguments and itself
 * as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;

/**
 * NewAdSystem.generateCacheRequestIds 挂起时保存的状态
 */
@DebugMetadata(c = "com.talrobex.newad.NewAdSystem", f = "NewAdSystem.kt", l = {911, 912}, m = "generateCacheRequestIds")
public final class GenerateCacheRequestIdsContinuation extends ContinuationImpl {
    public Object result;
    public int labelBits;
    public Object lastArg1;
    public Object lastArg2;
    public Object lastArg3;
    public final NewAdSystem owner;

    public GenerateCacheRequestIdsContinuation(NewAdSystem newAdSystem, Continuation<? super GenerateCacheRequestIdsContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = newAdSystem;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The set sign bit marks the continuation as resumed, per the Kotlin state-machine
        // convention, so the re-entered function restores its state from this object rather than
        // from the null arguments.
        this.labelBits |= Integer.MIN_VALUE;
        return NewAdSystem.filterFrozenAds(this.owner, null, null, null, null, this);
    }
}
