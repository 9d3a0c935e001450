package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * All instances share the single static key, so one context holds at most one of these.
 */
public final class ContextElement extends AbstractCoroutineContextElement {
    public static final Key key = new Key(null);

    public ContextElement() {
        super(key);
    }

    public static final class Key implements CoroutineContext.Key<ContextElement> {
        public Key(DefaultConstructorMarker marker) {
        }
    }
}
