/*
 * Binder stub that exposes values of the UsageMonitor singleton across processes. refresh copies
 * the last time from the tracker's session into the monitor, and the getters read monitor or
 * counter fields.
 */
package unnamed;

import android.os.RemoteException;

public class UsageStatsBinder extends IUsageService.Stub {
    public static UsageStatsBinder instance;

    @Override
    public void refresh() throws RemoteException {
        UsageMonitor monitor = UsageMonitor.getInstance();
        UsageTracker tracker = monitor.tracker;
        if (tracker != null) {
            // Assumes the tracker is a UsageTrackerImpl; with no tracker or no session, lastTime
            // is left unchanged.
            UsageTrackerImpl.Session session = ((UsageTrackerImpl) tracker).session;
            if (session != null) {
                monitor.lastTime = session.getLastTime();
            }
        }
    }

    @Override
    public long getLastTime() throws RemoteException {
        return UsageMonitor.getInstance().lastTime;
    }

    @Override
    public long getTotalCount() throws RemoteException {
        UsageCounter counter = UsageMonitor.getInstance().getCounter();
        // Returns used plus extra. Unlike setLimit, this does not check for a null counter.
        return counter.usedCount + counter.extraCount;
    }

    @Override
    public long getOffset() throws RemoteException {
        return UsageMonitor.getInstance().offset;
    }

    @Override
    public void setLimit(long j) throws RemoteException {
        UsageCounter counter = UsageMonitor.getInstance().getCounter();
        // A null counter makes setLimit a no-op.
        if (counter != null) {
            counter.update(j);
        }
    }

    @Override
    public long getFlags() throws RemoteException {
        return UsageMonitor.getInstance().flags;
    }
}
