package unnamed;

/**
 * All instances share the single static key, so one context holds at most one of these.
 */
public final class ContextElement extends BaseContextElement {
    public static final Key key = new Key(null);

    public ContextElement() {
        super(key);
    }

    public static final class Key implements ElementContext.ContextKey<ContextElement> {
        public Key(ConstructorMarker marker) {
        }
    }
}
