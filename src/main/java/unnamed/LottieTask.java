/*
 * Runs a callable that produces a LottieResult once, either inline in the constructor or on a
 * shared cached thread pool, and delivers the outcome to listeners. setResult stores the single
 * result and posts NotifyListenersRunnable to the main looper. A listener added after the result
 * exists is also called at once, on the adding thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class LottieTask<T> {
    public static Executor executor = Executors.newCachedThreadPool();
    public final Set<LottieListener<Throwable>> failureListeners;
    public final Handler handler;
    public final Set<LottieListener<T>> successListeners;
    @Nullable
    public volatile LottieResult<T> value;

    public class ResultFutureTask extends FutureTask<LottieResult<T>> {
        public ResultFutureTask(Callable<LottieResult<T>> callable) {
            super(callable);
        }

        @Override // java.util.concurrent.FutureTask
        public void done() {
            // A cancelled task never sets a result, so value stays null and no listener is called.
            if (!isCancelled()) {
                try {
                    LottieTask.this.setResult((LottieResult) get());
                } catch (InterruptedException | ExecutionException e2) {
                    // On the pool path, the failure result holds the ExecutionException wrapper,
                    // not the callable's own exception.
                    LottieTask.this.setResult(new LottieResult<>(e2));
                }
            }
        }
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY})
    public LottieTask(Callable<LottieResult<T>> callable, boolean z) {
        this.successListeners = new LinkedHashSet(1);
        this.failureListeners = new LinkedHashSet(1);
        this.handler = new Handler(Looper.getMainLooper());
        this.value = null;
        // With z true, the callable runs on the constructing thread, and any throw becomes a
        // failure result instead of propagating.
        if (z) {
            try {
                setResult(callable.call());
            } catch (Throwable th) {
                setResult(new LottieResult<>(th));
            }
        } else {
            executor.execute(new ResultFutureTask(callable));
        }
    }

    public final void setResult(@Nullable LottieResult<T> lottieResult) {
        // A second call finds value already set and throws IllegalStateException.
        if (this.value == null) {
            this.value = lottieResult;
            this.handler.post(new NotifyListenersRunnable(this));
        } else {
            throw new IllegalStateException("A task may only be set once.");
        }
    }

    public synchronized LottieTask<T> addFailureListener(LottieListener<Throwable> lottieListener) {
        LottieResult<T> lottieResult = this.value;
        // The immediate call happens only when a stored exception exists. The listener is kept
        // either way, and the set ignores a listener that was already added.
        if (!(lottieResult == null || lottieResult.exception == null)) {
            lottieListener.onResult(this.value.exception);
        }
        this.failureListeners.add(lottieListener);
        return this;
    }

    public synchronized LottieTask<T> addListener(LottieListener<T> lottieListener) {
        LottieResult<T> lottieResult = this.value;
        if (!(lottieResult == null || lottieResult.value == null)) {
            lottieListener.onResult(this.value.value);
        }
        this.successListeners.add(lottieListener);
        return this;
    }
}
