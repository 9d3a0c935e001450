// Stand-in for the Alibaba network SDK (anet/anetwork; not served in this form): statistics of one session.
package anet.channel.statist;

public class SessionStatistic {
    /** Set once the statistic has been handed on, so it is not reported again. */
    public volatile boolean isCommitted;
}
