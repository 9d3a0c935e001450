package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ThreadLocalElement;

/**
 * Two keys wrapping the same ThreadLocal are equal, so a fresh key finds an existing element.
 */
public final class ThreadLocalKey implements CoroutineContext.Key<ThreadLocalElement<?>> {
    public final ThreadLocal<?> threadLocal;

    public ThreadLocalKey(ThreadLocal<?> threadLocal) {
        this.threadLocal = threadLocal;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThreadLocalKey)) {
            return false;
        }
        return Intrinsics.areEqual(this.threadLocal, ((ThreadLocalKey) obj).threadLocal);
    }

    /**
     * Requires a non-null threadLocal, or this throws.
     */
    public int hashCode() {
        return this.threadLocal.hashCode();
    }

    public String toString() {
        return StringUtils2.newStringBuilder("ThreadLocalKey(threadLocal=").append(this.threadLocal).append(')').toString();
    }
}
