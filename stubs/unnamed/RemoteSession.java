// Stand-in for the Alibaba network SDK (anet/anetwork; not served in this form): a response body stream. Chunks
// queue in byteList under lock; EOS ends the body. Reads wait up to readTimeout for more data.
package unnamed;

import anet.channel.bytes.ByteArray;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class RemoteSession extends ParcelableInputStreamAidl.ParcelableInputStreamStub {
    public static final ByteArray EOS = new ByteArray(new byte[0], 0);
    /** Status given to finish() when the request ended normally. */
    public static final int FINISH_SIGNAL = 0;
    private static final ByteArray RECYCLED = new ByteArray(new byte[0], 0);

    public final AtomicBoolean closed = new AtomicBoolean();
    public final ReentrantLock lock = new ReentrantLock();
    public final Condition dataArrived = lock.newCondition();
    public final List<ByteArray> byteList = new ArrayList<>();
    public int dataIndex;
    public int dataPos;
    public int readTimeout = 10000;
    public int contentLength;

    /** Ends the body: readers get what is queued, then -1. */
    public void finish(int status) {
        lock.lock();
        try {
            if (byteList.isEmpty() || byteList.get(byteList.size() - 1) != EOS) {
                byteList.add(EOS);
            }
            dataArrived.signalAll();
        } finally {
            lock.unlock();
        }
    }

    /** The stand-in's ByteArray has no pool: a used chunk is only let go. */
    public void recycleCurrent() {
        byteList.set(dataIndex, RECYCLED);
    }

    public void close() {
        if (closed.compareAndSet(false, true)) {
            lock.lock();
            try {
                dataArrived.signalAll();
            } finally {
                lock.unlock();
            }
        }
    }

    /** Copies up to len bytes; waits only while nothing was copied yet. -1 at the end of the body. */
    public int read(byte[] dst, int offset, int len) {
        if (closed.get()) {
            throw new RuntimeException("Stream is closed");
        }
        int n = 0;
        lock.lock();
        try {
            while (n < len) {
                if (dataIndex == byteList.size()) {
                    if (n > 0) {
                        break;
                    }
                    if (!dataArrived.await(readTimeout, TimeUnit.MILLISECONDS)) {
                        close();
                        throw new RuntimeException("await timeout.");
                    }
                    continue;
                }
                ByteArray array = byteList.get(dataIndex);
                if (array == EOS) {
                    return n == 0 ? -1 : n;
                }
                int count = Math.min(len - n, array.getDataLength() - dataPos);
                System.arraycopy(array.getBuffer(), dataPos, dst, offset + n, count);
                n += count;
                dataPos += count;
                if (dataPos >= array.getDataLength()) {
                    recycleCurrent();
                    dataIndex++;
                    dataPos = 0;
                }
            }
        } catch (InterruptedException e) {
            close();
            throw new RuntimeException("await interrupt");
        } finally {
            lock.unlock();
        }
        return n;
    }
}
