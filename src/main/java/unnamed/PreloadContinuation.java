/*
 * Continuation for the suspending preloadCoolingAds call: it keeps the resume result and a state
 * label, and on resume calls that function again with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;

@DebugMetadata(
        c = "com.talrobex.newad.NewAdSystem",
        f = "NewAdSystem.kt",
        l = {92, 97},
        m = "preload$load"
)
public final class PreloadContinuation extends ContinuationImpl {
    public Object adSystem;
    public Object result;
    public int label;

    public PreloadContinuation(Continuation<? super PreloadContinuation> completion) {
        super((Continuation)completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit marks this call as a resume rather than a fresh call, while the low
        // bits keep the state.
        this.label |= Integer.MIN_VALUE;
        return NewAdSystem.preloadCoolingAds(null, this);
    }
}
