/*
 * Base for Kotlin suspend lambdas that stores the lambda's parameter count and reports it through
 * getArity. A lambda with no completion continuation prints through Kotlin reflection as a lambda
 * signature. Once a completion is attached, it prints as its continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

public abstract class ArityLambda extends ContinuationImpl implements FunctionBase<Object> {
    private final int arity;

    public ArityLambda(int i, Continuation<Object> completion) {
        super(completion);
        this.arity = i;
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        // A lambda built through the one-argument constructor has a null completion, so it takes
        // this branch.
        if (getCompletion() == null) {
            String rendered = Reflection.renderLambdaToString(this);
            Intrinsics.checkNotNullExpressionValue(rendered, "renderLambdaToString(this)");
            return rendered;
        }
        return super.toString();
    }

    public ArityLambda(int i) {
        this(i, null);
    }
}
