/*
 * Runs image and gif loads on a background thread and delivers each result to the main thread,
 * where the image view still bound to the task is updated. The worker callable runs inside the
 * FutureTask future: it checks the cache, falls back to the loader for the task's source, then
 * calls postResult. postResult wraps the task and its result in an AsyncTaskResult message for the
 * static ResultHandler on the main looper. The handler shows the bitmap, gif or default image and
 * marks the task FINISHED. The taskInvoked flag lets done() skip posting when the worker already
 * ran. Worker and handler both cast the task to ImageLoader.LoadTask.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Movie;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import com.lx.sdk.il.LXImageView;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 异步加载任务.
 * 在后台线程加载图片或 gif,结果经主线程 Handler 交给 {@link LXImageView}.
 */
@SuppressWarnings("unused")
public abstract class AsyncLoadTask<Params, Progress, Result> {

    /**
     * Names each thread "AsyncTask #" plus a counter shared by every pool that uses this factory,
     * so the first is "AsyncTask #1" and the next "AsyncTask #2".
     */
    public static final ThreadFactory THREAD_FACTORY;

    public static final BlockingQueue<Runnable> POOL_WORK_QUEUE;

    static {
        THREAD_FACTORY = new ThreadFactory() {

            public final AtomicInteger threadNumber = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable runnable) {
                return new Thread(runnable, "AsyncTask #" + threadNumber.getAndIncrement());
            }
        };
        // Holds at most 10 waiting runnables; THREAD_POOL_EXECUTOR starts threads beyond its 5
        // core threads only once this queue is full.
        POOL_WORK_QUEUE = new LinkedBlockingQueue<Runnable>(10);
    }

    // 队列满时丢弃最旧的任务
    public static final Executor THREAD_POOL_EXECUTOR;

    static {
        // Core 5, max 128, extra idle threads exit after 1 second. Example: with 5 busy threads
        // the next 10 submissions queue and the 16th starts a sixth thread; with 128 threads busy
        // and the queue full, the oldest queued runnable is dropped for the new one.
        THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(5, 128, 1, TimeUnit.SECONDS, POOL_WORK_QUEUE, THREAD_FACTORY,
                new ThreadPoolExecutor.DiscardOldestPolicy());
    }

    /**
     * Runs submitted runnables one at a time, in submission order, on THREAD_POOL_EXECUTOR.
     */
    public static final Executor SERIAL_EXECUTOR;

    static {
        SERIAL_EXECUTOR = new SerialExecutor();
    }

    /**
     * Six fixed threads with an unbounded queue, named by the same THREAD_FACTORY counter.
     */
    public static final Executor FIXED_THREAD_POOL = Executors.newFixedThreadPool(6, THREAD_FACTORY);

    public static final ResultHandler internalHandler;

    static {
        // Bound to the main looper so handleMessage, and every view change it makes, runs on the
        // UI thread.
        internalHandler = new ResultHandler(Looper.getMainLooper());
    }

    // Status has three states include: PENDING RUNNING and FINISHED
    public enum Status {

        PENDING, RUNNING, FINISHED

    }

    // default status is {@link Status#PENDING}
    public volatile Status status = Status.PENDING;

    /**
     * Read through isCancelled by the worker before the cache and source loads, and by the handler
     * to choose between waking pause waiters and updating the view.
     */
    public final AtomicBoolean cancelled = new AtomicBoolean();

    // check whether this task was invoked.
    public final AtomicBoolean taskInvoked = new AtomicBoolean();

    public final boolean isCancelled() {
        return this.cancelled.get();
    }

    /**
     * 子线程执行的任务体
     */
    public abstract static class WorkerTask<Params, Result> implements Callable<Result> {

        public Params[] params;

    }

    /**
     * 在后台线程读取缓存或按来源加载图片
     */
    public final WorkerTask<Params, Result> worker = new WorkerTask<Params, Result>() {

        @Override
        public Result call() {
            // Set first so done() knows this call ran and leaves posting to it, which keeps the
            // same task from getting a second result.
            taskInvoked.set(true);
            // set priority为后台
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            AsyncLoadTask<Params, Progress, Result> task = AsyncLoadTask.this;
            // Works only when this task is an ImageLoader.LoadTask; any other subclass fails here
            // with ClassCastException.
            ImageLoader.LoadTask loadTask = (ImageLoader.LoadTask) task;
            ImageView view = loadTask.imageViewRef.get();
            ImageLoader.LoadTask currentTask = ImageLoader.getLoadTask(view);
            Object result = null;
            // A view now bound to a newer task is dropped, so this call skips all loading and
            // posts a null result.
            if (loadTask != currentTask) {
                view = null;
            }
            if (view != null) {
                Drawable background = view.getBackground();
                if (background != null) {
                    background.setCallback(null);
                }
                synchronized (loadTask.loader.pauseWorkLock) {
                    // 仅等待暂停锁可用
                }
                Object cached;
                // Only NET and NET_ZIP sources consult the cache; other sources, or a missing
                // cache, leave cached null so the loaders run.
                if (loadTask.loader.cache != null && !loadTask.isCancelled()) {
                    String url = loadTask.url;
                    LoadSource sourceType = loadTask.sourceType;
                    if (sourceType == LoadSource.NET) {
                        // For imageType 3 the key carries urlSuffix, e.g. url "a.png" with suffix
                        // "_s" gives "a.png_s", so that variant is cached apart from the plain
                        // url.
                        String key = loadTask.imageType == 3 ? url + loadTask.urlSuffix : url;
                        cached = loadTask.loader.cache.getFromCache(key, loadTask.reqWidth, loadTask.reqHeight);
                    } else if (sourceType == LoadSource.NET_ZIP) {
                        cached = loadTask.loader.cache.getFromZipCache(url, loadTask.reqWidth, loadTask.reqHeight);
                    } else {
                        cached = null;
                    }
                } else {
                    cached = null;
                }
                // A cancelled task skips loading and posts whatever cached holds, possibly null.
                if (cached == null && !loadTask.isCancelled()) {
                    try {
                        // Picks the loader by the constant's declaration position: first goes to
                        // the network, second to zip, third to file, fourth to assets; any later
                        // constant leaves result null.
                        switch (loadTask.sourceType.ordinal() + 1) {
                            case 1:
                                result = loadTask.loadFromNet(loadTask.imageType);
                                break;
                            case 2:
                                result = loadTask.loadFromZip();
                                break;
                            case 3:
                                result = loadTask.loadFromFile();
                                break;
                            case 4:
                                result = loadTask.loadFromAssets();
                                break;
                            default:
                                break;
                        }
                    } catch (Throwable e) {
                        Logger2.error(null, e);
                        // On this path cached is null, so a loader failure posts null and the
                        // handler shows the default image.
                        result = cached;
                    }
                } else {
                    result = cached;
                }
            }
            // Posts to the main thread before returning; the returned value only reaches
            // future.get() in done().
            task.postResult((Result) result);
            return (Result) result;
        }

    };

    /**
     * 子线程异步加载时，FutureTask
     */
    public final FutureTask<Result> future = new FutureTask<Result>(worker) {

        @Override
        public void done() {
            try {
                // Throws CancellationException when the future was cancelled; done() then posts
                // null only if call never started, so the handler still marks the task FINISHED.
                Result result = this.get();
                if (!taskInvoked.get()) {
                    postResult(result);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (CancellationException e) {
                if (!taskInvoked.get()) {
                    postResult(null);
                }
                e.printStackTrace();
            }
        }

    };

    @TargetApi(11)
    public static class SerialExecutor implements Executor {

        public final ArrayDeque<Runnable> tasks = new ArrayDeque<Runnable>();

        /**
         * The wrapped runnable now running or handed to the pool; null means the chain is idle and
         * the next execute must start it.
         */
        public Runnable active;

        @Override
        public synchronized void execute(final Runnable r) {
            // Each wrapper calls scheduleNext in finally, so the next runnable starts even when
            // this one throws.
            tasks.offer(new Runnable() {
                @Override
                public void run() {
                    try {
                        r.run();
                    } finally {
                        scheduleNext();
                    }
                }
            });
            if (active == null) {
                scheduleNext();
            }
        }

        public synchronized void scheduleNext() {
            // poll returns null on an empty deque, which leaves active null so a later execute
            // restarts the chain.
            if ((active = tasks.poll()) != null) {
                THREAD_POOL_EXECUTOR.execute(active);
            }
        }
    }

    public final Result postResult(Result result) {
        // The code 1 routes the message to the result branch of ResultHandler; the result travels
        // as the only element of data.
        Message message = internalHandler.obtainMessage(1, new AsyncTaskResult<Result>(this, result));
        message.sendToTarget();
        return result;
    }

    public static class ResultHandler extends Handler {

        public ResultHandler(Looper looper) {
            super(looper);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message message) {
            AsyncTaskResult result = (AsyncTaskResult) message.obj;
            switch (message.what) {
                case 1: {
                    AsyncLoadTask task = result.task;
                    Object object = result.data[0];
                    // A cancelled task updates no view; instead it wakes threads waiting on
                    // pauseWorkLock.
                    if (task.isCancelled()) {
                        ImageLoader.LoadTask loadTask = (ImageLoader.LoadTask) task;
                        synchronized (loadTask.loader.pauseWorkLock) {
                            loadTask.loader.pauseWorkLock.notifyAll();
                        }
                    } else {
                        ImageLoader.LoadTask loadTask = (ImageLoader.LoadTask) task;
                        boolean loadCancelled = loadTask.isCancelled();
                        LXImageView view = null;
                        if (loadCancelled) {
                            object = null;
                        }
                        LXImageView current = loadTask.imageViewRef.get();
                        // Applies the result only while the view is still bound to this task, so a
                        // late load cannot overwrite a newer image.
                        if (loadTask == ImageLoader.getLoadTask(current)) {
                            view = current;
                        }
                        if (view != null) {
                            String logText;
                            if (object != null) {
                                // A Movie goes to the gif path; any other non-null result is cast
                                // to Bitmap and laid out by showOption.
                                if (object instanceof Movie) {
                                    view.setGifSource((Movie) object);
                                } else {
                                    view.applyDisplayMode((Bitmap) object, loadTask.showOption);
                                }
                                view.isLoading = false;
                                view.isLoad = true;
                                view.isLoadFail = false;
                                logText = "load image success ...";
                            } else {
                                view.showDefaultImage();
                                view.isLoading = false;
                                view.isLoad = false;
                                view.isLoadFail = true;
                                logText = "load fail ...";
                            }
                            Log.d("LX.IMAGE", logText + loadTask.url);
                        }
                    }
                    // Set in every branch of case 1, including cancelled and stale-view results.
                    task.status = Status.FINISHED;
                    break;
                }
                case 2:
                    // 进度更新不做处理
                    break;
                default:
                    break;
            }

        }

    }

    public static class AsyncTaskResult<Data> {

        public final AsyncLoadTask task;

        /**
         * A varargs array; postResult always passes one element, which the handler reads back as
         * data[0].
         */
        public final Data[] data;

        public AsyncTaskResult(AsyncLoadTask task, Data... data) {
            this.task = task;
            this.data = data;
        }

    }
}
