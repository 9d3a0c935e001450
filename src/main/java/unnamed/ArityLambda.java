package unnamed;

public abstract class ArityLambda extends ContinuationBase implements ArityFunction<Object> {
    private final int arity;

    public ArityLambda(int i, CompletionTarget<Object> completion) {
        super(completion);
        this.arity = i;
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        if (getCompletion() == null) {
            String rendered = LambdaReflection.factory.renderLambdaToString(this);
            Intrinsics.checkNotNullExpressionValue(rendered, "renderLambdaToString(this)");
            return rendered;
        }
        return super.toString();
    }

    /**
     * Builds one with no completion, so toString uses the lambda renderer.
     */
    public ArityLambda(int i) {
        this(i, null);
    }
}
