/*
 * Folding step that adds one element to the coordinator context built so far. Any existing element
 * with the same key is replaced, and a ContinuationInterceptor, if present, is kept as the last
 * element.
 */
package unnamed;

import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class Combiner extends Lambda implements BinaryOperation {
    public static final Combiner INSTANCE = new Combiner();

    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineContext acc = (CoroutineContext) obj;
        CoroutineContext.Element element = (CoroutineContext.Element) obj2;

        CoroutineContext result = element;
        Intrinsics.checkNotNullParameter(acc, "acc");
        Intrinsics.checkNotNullParameter(result, "element");
        // Removing the element's key first lets a later element replace an earlier one with the
        // same key. If nothing else remains, the element alone is returned.
        CoroutineContext remaining = acc.minusKey(element.getKey());
        EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
        if (remaining != empty) {
            // the continuation interceptor is kept as the last element
            ContinuationInterceptor.Key interceptorKey = ContinuationInterceptor.Key;
            ContinuationInterceptor interceptor = remaining.get(interceptorKey);
            if (interceptor == null) {
                result = new CombinedContext(remaining, element);
            } else {
                // With a dispatcher as the interceptor: acc = [Job, Dispatcher] plus Name gives
                // [Job, Name, Dispatcher], and acc = [Dispatcher] plus Name gives [Name,
                // Dispatcher].
                CoroutineContext left = remaining.minusKey(interceptorKey);
                if (left == empty) {
                    result = new CombinedContext(element, interceptor);
                } else {
                    result = new CombinedContext(new CombinedContext(left, element), interceptor);
                }
            }
        }
        return result;
    }

    public Combiner() {
        super(2);
    }
}
