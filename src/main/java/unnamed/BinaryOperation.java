package unnamed;

import kotlin.Function;

/**
 * Two-argument function whose result type R comes from kotlin.Function.
 */
public  interface BinaryOperation<P1, P2, R> extends  Function <R>  {

    /**
     * Returns the result of the operation with the specified [p1] and [p2] values.
     */
    public R invoke(P1 p1, P2 p2);
}
