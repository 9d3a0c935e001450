/*
 * Lock shared between threads and processes. A ReentrantLock orders threads in this process, and
 * an exclusive FileLock on a named file under the app's files directory keeps out other processes.
 * tryLock takes the mutex, opens the lock file and polls for the file lock; unlock releases the
 * file lock, channel and stream, then the mutex. The handles stay in fields between the two calls,
 * so one instance tracks a single held lock at a time.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.concurrent.locks.ReentrantLock;

import zenletra.sdk.FileUtils;

public class ProcessFileLock {
    public final ReentrantLock mutex = new ReentrantLock();
    public FileLock fileLock;
    public FileChannel lockChannel;
    public FileOutputStream lockStream;
    public final String lockName;

    public ProcessFileLock(String lockName) {
        this.lockName = lockName;
    }

    /**
     * Releases and clears each resource on its own and ignores errors, so it still cleans up
     * whatever a partial or failed tryLock opened.
     */
    public final void unlock() {
        FileLock currLock = fileLock;
        if (currLock != null) {
            try {
                currLock.release();
            } catch (Throwable localThrowable) {
            }
            fileLock = null;
        }
        FileChannel currChannel = lockChannel;
        if (currChannel != null) {
            try {
                currChannel.close();
            } catch (Throwable localThrowable1) {
            }
            lockChannel = null;
        }
        FileOutputStream currStream = lockStream;
        if (currStream != null) {
            try {
                currStream.close();
            } catch (Throwable localThrowable2) {
            }
            lockStream = null;
        }
        try {
            // Throws if the calling thread doesn't hold the mutex; that error is swallowed.
            mutex.unlock();
        } catch (Throwable localThrowable3) {
        }
    }

    /**
     * Takes the mutex first, and no return path here releases it. Every call, whatever it returns,
     * therefore needs a matching unlock from the same thread.
     */
    public final boolean tryLock(Context apkContext, boolean synchronizeSkip, int timeout) {
        mutex.lock();
        // Skipping returns with only the in-process mutex held; no file is opened.
        if (synchronizeSkip) return true;
        boolean created = false;
        try {
            if (apkContext != null) {
                String fileName = lockName;
                File lockDir = new File(apkContext.getFilesDir(), "process_lockers");
                if (!lockDir.isDirectory()) {
                    lockDir.mkdirs();
                    // mode 0771
                    FileUtils.setPermissions(lockDir.getPath(), 505, -1, -1);
                }
                File file = new File(lockDir, fileName);
                // Opening with append set to false truncates the lock file.
                FileOutputStream stream = new FileOutputStream(file, false);
                // mode 0660
                FileUtils.setPermissions(file.getPath(), 432, -1, -1);
                lockStream = stream;
                lockChannel = stream.getChannel();
                created = lockChannel != null;
            }
        } catch (Throwable ex) {
        }
        if (!created) return false;
        int midTime = timeout;
        // The timeout is in milliseconds, with a 100 ms floor, and the lock is polled every 100
        // ms. Example: timeout 250 tries at 0, 100 and 200 ms elapsed, three attempts; timeout 0
        // or 50 becomes 100 and gives two attempts.
        if (midTime < 100) midTime = 100;
        int lockedTime = 0;
        try {
            while (lockedTime <= midTime) {
                try {
                    // tryLock returns null while another process holds the lock, so the loop keeps
                    // polling.
                    fileLock = lockChannel.tryLock();
                } catch (IOException localIOException) {
                }
                if (fileLock != null) {
                    return true;
                }
                try {
                    Thread.sleep(100L, 0);
                } catch (InterruptedException localInterruptedException) {
                }
                lockedTime += 100;
            }
            return false;
        } catch (Throwable localThrowable) {
        }
        return false;
    }
}
