/*
 * Copies a seekable source into a sink, resuming from what the sink already holds and reporting
 * percent progress. CacheWorker reads 8 KB chunks and writes each one under shutdownLock, so
 * shutdown cannot interleave with a write. It completes the sink only when the sink's size equals
 * the source length. shutdown sets cancelled, interrupts workerThread if it is set, and closes the
 * sink. Failures are counted in errorCount instead of being thrown.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public class StreamProxy {

    public final SeekableSource source;
    public final ProxySink      sink;
    public final Object         progressLock = new Object();
    public final Object         shutdownLock = new Object();

    public volatile int      lastPercent = -1;
    public volatile Thread   workerThread;
    public volatile boolean  cancelled;

    public final AtomicInteger errorCount;

    public StreamProxy(
            SeekableSource source,
            ProxySink sink
    ) {
        this.source = Objects.requireNonNull(source);
        this.sink = Objects.requireNonNull(sink);

        this.errorCount = new AtomicInteger();
    }

    public final void closeSource() {
        try {
            source.close();
        } catch (ProxyException e) {
            errorCount.incrementAndGet();
        }
    }

    public final boolean isCancelled() {
        return cancelled || Thread.currentThread().isInterrupted();
    }

    public void shutdown() {
        synchronized (shutdownLock) {
            try {
                cancelled = true;

                if (workerThread != null) {
                    workerThread.interrupt();
                }

                sink.close();
            } catch (ProxyException e) {
            }
        }
    }

    public final void publishProgress(long downloaded, long total) {
        // A total of 0 gives 100; otherwise, for example, 4096 of 8192 gives 50. A negative total
        // (unknown length) still computes a value, but the value is not reported.
        int percent = total == 0 ? 100 : (int) ((float) downloaded / total * 100);
        boolean newPercent = percent != lastPercent;

        if (total >= 0 && newPercent) {
            onProgress(percent);
        }

        // lastPercent is updated even when no report is made, and every call wakes any threads
        // waiting on progressLock.
        lastPercent = percent;

        synchronized (progressLock) {
            progressLock.notifyAll();
        }
    }

    public void onProgress(int percent) {
        throw null;
    }

    public class CacheWorker implements Runnable {
        @Override
        public void run() {
            long processed = 0;
            long total = -1;

            try {
                processed = sink.available();

                // Resumes where the sink stopped: with 16384 bytes cached, reading starts at
                // offset 16384.
                source.seek(processed);

                total = source.length();

                final byte[] buffer = new byte[1024 * 8];

                int read;

                while ((read = source.read(buffer)) != -1) {
                    // Synchronize to avoid possible interruptions in the middle of IO operations.
                    synchronized (shutdownLock) {
                        if (isCancelled()) {
                            return;
                        }

                        sink.write(buffer, read);
                    }

                    processed += read;

                    publishProgress(processed, total);
                }

                synchronized (shutdownLock) {
                    if (!isCancelled() && sink.available() == source.length()) {
                        sink.complete();
                    }
                }

                lastPercent = 100;

                onProgress(lastPercent);
            } catch (Throwable e) {
                // Any Throwable, Errors included, is counted instead of propagated.
                errorCount.incrementAndGet();
            } finally {
                // Runs on early return, normal end or failure; it closes the source and publishes
                // the final position once more.
                closeSource();
                publishProgress(processed, total);
            }
        }
    }
}
