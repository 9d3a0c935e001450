/*
 * Downloads one byte range of a file over HTTP into a local file, resuming after the bytes already
 * recorded in the task info. run calls download again after each DownloadException, pausing ten
 * seconds and storing the exception in the shared task state, and reports the last one once the
 * retry count passes 5. download streams 4096-byte chunks to the resume position. After each chunk
 * it updates the downloaded length and progress under the monitor lock, and it checks for
 * cancellation before each read.
 */
package unnamed;

import android.content.Context;
import android.os.Process;

import com.lx.sdk.inf.DownloadService;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.util.Objects;

public class DownloadTask implements Runnable {
    public final DownloadInfo taskInfo;
    public final AdInfo2 taskState;
    public final TaskConfig config;
    public Context context;
    public final DownloadCallback callback;

    /**
     * Holds the bytes already written for this range, taken from taskInfo at each attempt. It is
     * reset to 0 when the server answers with 200.
     */
    public long startOffset;
    public int retryCount = 0;
    public InputStream inputStream;
    /**
     * This must be a DownloadTaskRunner: download casts it to call refreshProgress and finishTask,
     * and synchronizes on it while updating the downloaded length.
     */
    public final DownloadMonitor lock;

    public final void checkCancelled() {
        // abort when the task has been cancelled
        if (taskState.showCount == 4) {
            throw new CancelException(7);
        }
    }

    public final boolean download() {
        this.startOffset = taskInfo.downloadedLength;
        HttpURLConnection connection = null;
        RandomAccessFile raf = null;
        String str = "";
        try {
            File externalFilesDir = AppUtils.getDownloadDir(context);
            if (!externalFilesDir.exists()) {
                externalFilesDir.mkdirs();
            }
            String downLoadUrl = taskInfo.url;

            // request only the part that is not downloaded yet
            if (taskState.sortOrder == 0) {
                // For example, rangeStart 1000, 500 bytes done and rangeEnd 1999 give
                // bytes=1500-1999. When sortOrder is not 0, the empty string is passed as the
                // range.
                long resumeStart = taskInfo.rangeStart + startOffset;
                long resumeEnd = taskInfo.rangeEnd;
                str = "bytes=" + resumeStart + "-" + resumeEnd;
            }
            // A null config throws here. The generic handler catches it, so it surfaces as a
            // DownloadException with code 9.
            Objects.requireNonNull(config);
            Objects.requireNonNull(config);
            Objects.requireNonNull(config);
            connection = AppUtils.openConnection("GET", downLoadUrl,
                    30000,
                    30000,
                    str);
            int respondCode = connection.getResponseCode();
            DownloadStatusListener serviceState = DownloadService.listener;

            // 206 answers the range request; a 200 carries the whole file, so writing starts again
            // at byte zero.
            if (respondCode != 206 && (respondCode != 200 || taskInfo.rangeStart != 0)) {
                // Other codes, or a 200 for a range that does not start at 0, fail with code 8 and
                // lead to a retry in run.
                throw new DownloadException(8, "UnSupported response code:" + respondCode);
            }
            if (respondCode == 200) {
                startOffset = 0;
            }
            long totalRange = taskInfo.rangeStart + startOffset;
            inputStream = connection.getInputStream();
            raf = new RandomAccessFile(taskState.description, "rwd");
            raf.seek(totalRange);
            byte[] buffer = new byte[4096];
            int count = 0;
            int len = 0;
            connection.getContentLength();
            while (true) {
                checkCancelled();
                len = inputStream.read(buffer);
                if (len == -1) {
                    break;
                }
                raf.write(buffer, 0, len);
                count += len;
                synchronized (lock) {
                    // The downloaded length is startOffset plus this attempt's bytes, so a retry
                    // resumes from here; for example, 500 plus 4096 gives 4596.
                    taskInfo.downloadedLength = startOffset + count;
                    ((DownloadTaskRunner) lock).refreshProgress();
                }
            }
            connection.disconnect();
            // Each resource is nulled after closing so the finally block does not close it a
            // second time.
            connection = null;
            if (inputStream != null) {
                try {
                    inputStream.close();
                    inputStream = null;
                } catch (IOException e) {
                }
            }
            if (raf != null) {
                try {
                    raf.close();
                    raf = null;
                } catch (IOException e2) {
                }
            }
            ((DownloadTaskRunner) lock).finishTask();
            checkCancelled();
            return true;
        } catch (ProtocolException e4) {
            // ProtocolException extends IOException, so its catch has to come first to keep code 4
            // separate from the IO code 5.
            e4.printStackTrace();
            throw new DownloadException(4, "Protocol error " + e4.getMessage(), e4);
        } catch (IOException e5) {
            e5.printStackTrace();
            throw new DownloadException(5, "IO error " + e5.getMessage(), e5);
        } catch (CancelException e6) {
            // a cancelled task ends without an error
            return true;
        } catch (DownloadException e10) {
            // A DownloadException is rethrown as is so the generic handler below does not wrap it
            // again with code 9.
            throw e10;
        } catch (Exception e7) {
            e7.printStackTrace();
            throw new DownloadException(9, "other error " + e7.getMessage(), e7);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e8) {
                }
            }
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e9) {
                }
            }
        }
    }

    @Override
    public void run() {
        boolean isSuccess = false;
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        checkCancelled();
        while (true) {
            int i = retryCount;
            Objects.requireNonNull(config);
            // Retry counts 0 through 5 each get an attempt, so at most six downloads run before
            // the error is reported.
            if (i <= 5) {
                try {
                    download();
                    isSuccess = true;
                } catch (DownloadException e) {
                    e.printStackTrace();
                    retryCount++;
                    // The latest failure is kept so the final onError call can report it.
                    taskState.adSource = e;
                    try {
                        Thread.sleep(10000L);
                    } catch (InterruptedException e2) {
                        e2.printStackTrace();
                    }
                }
                if (isSuccess) {
                    return;
                }
            } else {
                // Marks the task with state 6, posts the state, then passes the last stored
                // exception to onError.
                taskState.showCount = 6;
                callback.postTask(taskState);
                callback.onError(taskState, taskState.adSource);
                return;
            }
        }
    }

    public interface DownloadMonitor {
    }

    public DownloadTask(Context context2, DownloadInfo info, DownloadCallback downloadCallback, TaskConfig config2, AdInfo2 taskState2, DownloadMonitor lock2) {
        this.context = context2;
        this.taskInfo = info;
        this.callback = downloadCallback;
        this.config = config2;
        this.taskState = taskState2;
        this.lock = lock2;
    }
}
