/*
 * Binder interface for a byte stream read across processes: the stub turns transaction codes 1 to
 * 7 into stream operations on a RemoteSession, which holds a list of ByteArray chunks, the index
 * of the current chunk and a position inside it, all guarded by its lock. Reads and skips walk the
 * chunks forward, pass each used-up chunk to recycleCurrent, and stop at the EOS marker chunk. A
 * single-byte read waits on dataArrived, up to the session's read timeout, when every chunk has
 * been consumed. The proxy only wraps the remote binder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import anet.channel.bytes.ByteArray;

import java.util.ListIterator;
import java.util.concurrent.TimeUnit;

public interface ParcelableInputStreamAidl extends IInterface {

    /**
     * Each code from 1 to 7 casts this to RemoteSession, so the stub works only when the concrete
     * object is a RemoteSession.
     */
    public abstract class ParcelableInputStreamStub extends Binder implements ParcelableInputStreamAidl {
        public IBinder asBinder() {
            return this;
        }

        /**
         * Client-side wrapper that keeps the remote binder and returns it from asBinder; it adds
         * no stream calls of its own.
         */
        public static class ParcelableInputStreamProxy implements ParcelableInputStreamAidl {
            public IBinder remote;

            public ParcelableInputStreamProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return remote;
            }
        }

        public ParcelableInputStreamStub() {
            // Registers this object under the descriptor, so a queryLocalInterface call in the
            // same process returns it directly instead of a proxy.
            attachInterface(this, "anetwork.channel.aidl.ParcelableInputStream");
        }

        /**
         * Each handled code checks the caller's descriptor, runs its operation, writes the
         * no-exception marker and then its result; a RuntimeException thrown inside leaves
         * onTransact uncaught.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Available bytes: the sum of chunk lengths from dataIndex onward, minus what has
                // already been read from the current chunk. Example: chunks of 10 and 5 bytes from
                // dataIndex with dataPos 3 give 15 - 3 = 12.
                case 1: {
                    data.enforceInterface("anetwork.channel.aidl.ParcelableInputStream");
                    RemoteSession session = (RemoteSession) this;
                    // Only codes 1 and 3 check closed here before touching the chunks.
                    if (session.closed.get()) {
                        throw new RuntimeException("Stream is closed");
                    }
                    int available = 0;
                    // Index, position and list are read under the session lock, so other threads
                    // that take the same lock cannot change them mid-sum.
                    session.lock.lock();
                    try {
                        // When every chunk has been consumed, the answer stays 0.
                        if (session.dataIndex != session.byteList.size()) {
                            ListIterator<ByteArray> iterator = session.byteList.listIterator(session.dataIndex);
                            while (iterator.hasNext()) {
                                available += iterator.next().getDataLength();
                            }
                            available -= session.dataPos;
                        }
                    } finally {
                        session.lock.unlock();
                    }
                    reply.writeNoException();
                    reply.writeInt(available);
                    return true;
                }
                case 2:
                    data.enforceInterface("anetwork.channel.aidl.ParcelableInputStream");
                    ((RemoteSession) this).close();
                    reply.writeNoException();
                    return true;
                // Single-byte read: replies with the next byte, or -1 once the EOS chunk is
                // reached.
                case 3: {
                    data.enforceInterface("anetwork.channel.aidl.ParcelableInputStream");
                    RemoteSession session = (RemoteSession) this;
                    if (session.closed.get()) {
                        throw new RuntimeException("Stream is closed");
                    }
                    session.lock.lock();
                    byte b;
                    try {
                        while (true) {
                            // wait for more data when every buffered chunk has been consumed
                            if (session.dataIndex == session.byteList.size()
                                    && !session.dataArrived.await(session.readTimeout, TimeUnit.MILLISECONDS)) {
                                // A timeout closes the session before failing, so later calls see
                                // it as closed.
                                session.close();
                                throw new RuntimeException("await timeout.");
                            }
                            ByteArray array = session.byteList.get(session.dataIndex);
                            if (array == RemoteSession.EOS) {
                                b = -1;
                                break;
                            }
                            // Bytes remain in the current chunk: take one and move the position
                            // forward.
                            if (session.dataPos < array.getDataLength()) {
                                b = array.getBuffer()[session.dataPos];
                                session.dataPos++;
                                break;
                            }
                            // The current chunk is used up, so it is recycled, the index moves to
                            // the next chunk at position 0, and the loop waits or reads again.
                            session.recycleCurrent();
                            session.dataIndex++;
                            session.dataPos = 0;
                        }
                    } catch (InterruptedException e) {
                        // An interrupted wait also closes the session.
                        session.close();
                        throw new RuntimeException("await interrupt");
                    } finally {
                        session.lock.unlock();
                    }
                    reply.writeNoException();
                    reply.writeInt(b);
                    return true;
                }
                // Ranged read: the caller sends a buffer size, offset and length; a new buffer of
                // that size is filled by read and returned after the count, and a negative size
                // passes null to read.
                case 4: {
                    data.enforceInterface("anetwork.channel.aidl.ParcelableInputStream");
                    int size = data.readInt();
                    byte[] src = size >= 0 ? new byte[size] : null;
                    int byteOffset = data.readInt();
                    int len = data.readInt();
                    int n = ((RemoteSession) this).read(src, byteOffset, len);
                    reply.writeNoException();
                    reply.writeInt(n);
                    reply.writeByteArray(src);
                    return true;
                }
                // Whole-buffer read: the same as code 4 with offset 0 and the full buffer length.
                case 5: {
                    data.enforceInterface("anetwork.channel.aidl.ParcelableInputStream");
                    int size2 = data.readInt();
                    byte[] src2 = size2 >= 0 ? new byte[size2] : null;
                    int n2 = ((RemoteSession) this).read(src2, 0, src2.length);
                    reply.writeNoException();
                    reply.writeInt(n2);
                    reply.writeByteArray(src2);
                    return true;
                }
                // Skip: moves ahead by up to skipCount bytes without waiting for data, stops at
                // the EOS chunk or when no chunks remain, and replies with the count actually
                // skipped.
                case 6: {
                    data.enforceInterface("anetwork.channel.aidl.ParcelableInputStream");
                    int skipCount = data.readInt();
                    RemoteSession session = (RemoteSession) this;
                    session.lock.lock();
                    int skipValue = 0;
                    try {
                        while (skipValue < skipCount && session.dataIndex != session.byteList.size()) {
                            ByteArray array = session.byteList.get(session.dataIndex);
                            if (array == RemoteSession.EOS) {
                                break;
                            }
                            int remaining = array.getDataLength() - session.dataPos;
                            int needed = skipCount - skipValue;
                            // If the current chunk cannot cover the rest, it is consumed whole and
                            // passed; otherwise only the position moves. Example: skipCount 8 with
                            // 5 bytes left here and 20 in the next chunk skips 5, advances, then
                            // sets dataPos to 3 there, replying 8.
                            if (remaining < needed) {
                                skipValue += remaining;
                                session.recycleCurrent();
                                session.dataIndex++;
                                session.dataPos = 0;
                            } else {
                                session.dataPos += needed;
                                skipValue = skipCount;
                            }
                        }
                    } finally {
                        session.lock.unlock();
                    }
                    reply.writeNoException();
                    // The count is kept as an int but sent as a long.
                    reply.writeLong(skipValue);
                    return true;
                }
                case 7:
                    data.enforceInterface("anetwork.channel.aidl.ParcelableInputStream");
                    // Returns the stored contentLength without taking the lock and without a
                    // closed check.
                    int length = ((RemoteSession) this).contentLength;
                    reply.writeNoException();
                    reply.writeInt(length);
                    return true;
                // Descriptor query: answered with the interface name and no descriptor check on
                // the incoming data.
                case 1598968902:
                    reply.writeString("anetwork.channel.aidl.ParcelableInputStream");
                    return true;
                default:
                    // Codes not handled above go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
