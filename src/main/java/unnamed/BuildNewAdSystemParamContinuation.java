/*
 * Holds the resume state of a suspending method of NewAdSystem. When the coroutine resumes,
 * invokeSuspend saves the incoming value in result, marks suspendFlags and calls selectLoadPlan
 * again with this object as its continuation, so the saved fields travel with that call.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.talrobex.newad.NewAdSystem", f = "NewAdSystem.kt", l = {290, 293}, m = "buildNewAdSystemParam")
public final class BuildNewAdSystemParamContinuation extends ContinuationImpl {
    public Object spilledA;
    public Object spilledB;
    public Object spilledC;
    public Object spilledD;
    public Object spilledE;
    public Object spilledF;
    public Object spilledG;
    public Object spilledH;
    public Object spilledI;
    public Object spilledJ;
    public int savedIndex;
    public long savedLong;
    public Object result;
    public int suspendFlags;
    public final NewAdSystem adSystem;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit lets the re-entered method tell a resumption apart from a fresh
        // call.
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.adSystem.selectLoadPlan(null, null, 0, null, null, this);
    }

    public BuildNewAdSystemParamContinuation(NewAdSystem newAdSystem, Continuation<? super BuildNewAdSystemParamContinuation> continuation) {
        super((Continuation) continuation);
        this.adSystem = newAdSystem;
    }
}
