/*
 * AsyncTask-style task runner. executeOnExecutor moves a task from PENDING to RUNNING, hands the
 * params to a Callable worker, and submits a FutureTask wrapping that worker to the chosen
 * executor. The worker runs doInBackground at background priority and posts the result to a
 * handler bound to the main looper, which only marks the task FINISHED. publishProgress posts
 * values that the same handler passes to onProgressUpdate on the main thread. All instances share
 * the static executors: a bounded pool, a serial executor that feeds that pool one job at a time,
 * and a fixed pool of six threads.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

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
 * 自定义异步任务类，仿照AsyncTask实现
 */
public abstract class CustomAsyncTask<Params,Progress,Result> {

    private static final int CORE_POOL_SIZE = 5;// 核心池大小

    private static final int MAXIMUM_POOL_SIZE = 128;// 最大线程数
    /**
     * 非核心线程超时时长，当系统中非核心线程闲置时间超过keepAliveTime之后，
     * 则会被回收。如果ThreadPoolExecutor的allowCoreThreadTimeOut属性设置为true,则该参数也表示核心线程的超时时长
     */
    private static final int KEEP_ALIVE_SECONDS = 1;

    /**
     * Threads from both pools that use this factory share one counter, so they are named
     * "LXAsyncTask #1", "#2" and so on in creation order.
     */
    public static final ThreadFactory threadFactory=new ThreadFactory() {

        private final AtomicInteger count = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "LXAsyncTask #" + count.getAndIncrement());
        }
    };

    /**
     * 任务队列，用于存放等待执行的任务
     * 10 队列存储的任务数
     */
    public static final BlockingQueue<Runnable> poolWorkQueue = new LinkedBlockingQueue<>(10);

    /**
     * The pool keeps 5 core threads and adds threads, up to 128, only once the 10-slot queue is
     * full; for example, with 5 busy threads and 10 queued tasks, the next task starts a sixth
     * thread. When 128 threads are busy and the queue is full, the oldest queued task is dropped.
     */
    public static final Executor threadPoolExecutor;

    public static final Executor fixedThreadPool;

    public static final Executor serialExecutor;

    public static final InternalHandler handler;

    /**
     * 任务状态，一个任务只能执行一次
     */
    public enum Status {
        /**
         * 等待执行
         */
        PENDING,
        /**
         * 执行中
         */
        RUNNING,
        /**
         * 执行完毕
         */
        FINISHED,
    }

    /**
     * Volatile because the calling thread writes RUNNING and the main thread writes FINISHED.
     */
    public volatile Status status = Status.PENDING;

    /**
     * When set, publishProgress posts nothing.
     */
    public final AtomicBoolean cancelled = new AtomicBoolean();

    /**
     * Set as soon as the worker starts, so done() can tell whether the worker has already posted a
     * result.
     */
    public final AtomicBoolean taskInvoked = new AtomicBoolean();

    /**
     * Starts as the serial executor.
     */
    public volatile static Executor defaultExecutor;

    static {
//		Executor core thread pool size 核心池大小
//		maximum thread pool size 最大线程数
//		keep alive time for threads  非核心线程超时时长，当系统中非核心线程闲置时间超过keepAliveTime之后，
        //则会被回收。如果ThreadPoolExecutor的allowCoreThreadTimeOut属性设置为true,则该参数也表示核心线程的超时时长
//		time unit for keep alive time 时间单元
//		work queue to use for scheduling tasks  任务队列，用于存放等待执行的任务
//		handler called when saturated
        //DiscardOldestPolicy丢弃队列最前面的任务，即执行时间最长的任务
        threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE,
                KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, poolWorkQueue,
                threadFactory,new ThreadPoolExecutor.DiscardOldestPolicy());

        serialExecutor = new SerialExecutor();

        fixedThreadPool = Executors.newFixedThreadPool(6, threadFactory);

        // Bound to the main looper explicitly, so result and progress messages are handled on the
        // main thread whichever thread loads the class or posts.
        handler = new InternalHandler(Looper.getMainLooper());

        defaultExecutor = serialExecutor;
    }

    public static class InternalHandler extends Handler {
        public InternalHandler(Looper looper) {
            super(looper);
        }

        @SuppressWarnings({ "unchecked", "rawtypes" })
        @Override
        public void handleMessage(Message msg) {
            AsyncTaskResult result = (AsyncTaskResult) msg.obj;
            // A result message only moves the task to FINISHED; a progress message passes the data
            // array to onProgressUpdate.
            switch (msg.what) {
                case MESSAGE_POST_RESULT:
                    result.task.cancelled.get();
                    result.task.status = Status.FINISHED;
                    break;

                case MESSAGE_POST_PROGRESS:
                    result.task.onProgressUpdate(result.data);
                    break;
                default:
                    break;
            }
        }
    }

    private static final int MESSAGE_POST_RESULT = 0x1;
    private static final int MESSAGE_POST_PROGRESS = 0x2;

    /**
     * Pairs a task with its payload. For a result the payload is a one-element array holding the
     * Result, and for progress it is the values passed to publishProgress.
     */
    public static class AsyncTaskResult<Data> {
        public final CustomAsyncTask task;
        public final Data[] data;

        public AsyncTaskResult(CustomAsyncTask task, Data... data) {
            this.task = task;
            this.data = data;
        }
    }

    public final WorkerRunnable<Params,Result> worker = new WorkerRunnable<Params, Result>() {
        @Override
        public Result call() {
            // Set first so that done() sees the worker as started even if doInBackground throws.
            taskInvoked.set(true);
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

            Result result = doInBackground(params);
            // postResult hands back the same value, so it also becomes the future's result
            // returned by get().
            return postResult(result);
        }
    };

    /**
     * Wraps the result with its task and sends it to the main-thread handler, then returns the
     * result unchanged.
     */
    public final Result postResult(Result result) {
        Message message=handler
                .obtainMessage(MESSAGE_POST_RESULT, new AsyncTaskResult<Result>(this,result));
        message.sendToTarget();
        return result;
    }

    /**
     * done() runs after the worker finishes, throws, or is cancelled, and makes sure a result
     * message is still posted when the worker could not post one.
     */
    public final FutureTask<Result> future = new FutureTask<Result>(worker) {

        @Override
        public void done(){
            try {
                Result result = get();
                // After a normal completion the worker has already posted, so a second post
                // happens only if the worker never started.
                if (!taskInvoked.get()) {
                    postResult(result);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                // doInBackground threw, so a null result is posted so that the task still reaches
                // FINISHED.
                postResult(null);
                e.printStackTrace();
            } catch (CancellationException e) {
                // If the task was cancelled before the worker started, nothing has been posted
                // yet, so null is posted. If the worker had already started, it posts its own
                // result when it returns.
                if (!taskInvoked.get()){
                    postResult( null);
                }
                e.printStackTrace();
            }
        }
    };

    /**
     * Callable with a mutable params array that executeOnExecutor fills in before submission.
     */
    public abstract static class WorkerRunnable<Params,Result> implements Callable<Result> {
        public Params[] params;

        public WorkerRunnable(){

        }
    }

    /**
     * Runs the submitted commands one at a time, in FIFO order, on threadPoolExecutor. The
     * synchronized methods guard both the deque and active.
     */
    @TargetApi(11)
    public static class SerialExecutor implements Executor {

        public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
        public Runnable active;

        public SerialExecutor() {
        }

        @Override
        public synchronized void execute(final Runnable command) {
            // The wrapper's finally block starts the next command even if this one throws, so one
            // failure does not stall the chain.
            tasks.offer(new Runnable() {
                public void run() {
                    try {
                        command.run();
                    } finally {
                        scheduleNext();
                    }
                }
            });
            // A null active means nothing is in flight, so this call has to start the chain
            // itself.
            if (active == null) {
                scheduleNext();
            }
        }

        public synchronized void scheduleNext() {
            // When the deque is empty, active stays null and the next execute restarts the chain.
            if ((active = tasks.poll()) != null) {
                threadPoolExecutor.execute(active);
            }
        }
    }

    public final CustomAsyncTask<Params,Progress,Result> executeOnExecutor(Executor mExecutor, Params... params) {

        // A task runs at most once: calling this again while RUNNING or after FINISHED throws
        // IllegalStateException.
        if (status != Status.PENDING) {
            switch (status) {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task:"
                            + " the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task:"
                            + " the task has already been executed "
                            + "(a task can be executed only once)");
            }
        }

        status = Status.RUNNING;

        // The params must be stored before the future is submitted, because the worker reads them
        // when the executor runs it.
        worker.params = params;

        mExecutor.execute(future);

        return this;
    }

    /**
     * Override this method to perform a computation on a background thread. The
     * specified parameters are the parameters passed to {@link #executeOnExecutor}
     * by the caller of this task.
     *
     * This method can call {@link #publishProgress} to publish updates
     * on the UI thread.
     *
     * @param params
     *            The parameters of the task.
     * @return A result, defined by the subclass of this task.
     */
    public abstract Result doInBackground(Params... params);

    /**   * Runs on the UI thread after {@link #publishProgress} is invoked.   * The specified values are the values passed to {@link #publishProgress}.   *   * @param values The values indicating progress.   *   * @see #publishProgress   * @see #doInBackground*/
    public abstract void onProgressUpdate(Progress... values);

    /**
     * Posts the values to {@link #onProgressUpdate} on the UI thread, unless the task is cancelled.
     */
    public final void publishProgress(Progress... values) {
        if (!cancelled.get()) {
            handler.obtainMessage(MESSAGE_POST_PROGRESS, new AsyncTaskResult<>(this, values)).sendToTarget();
        }
    }
}
