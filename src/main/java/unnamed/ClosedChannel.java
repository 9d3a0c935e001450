/*
 * Marker for a closed coroutine channel that carries the close cause. It serves both as a pending
 * send and as a pending receive. tryOffer and tryResumeReceive both return the resume token, and
 * the poll and offer results are the marker itself, so a caller that receives it knows the channel
 * is closed. The offer, close and closed-token callbacks do nothing.
 */
package unnamed;

public final class ClosedChannel<E> extends PendingSend implements PendingReceive<E> {
    public final Throwable cause;

    public ClosedChannel(Throwable th) {
        this.cause = th;
    }

    @Override
    public Symbol tryResumeReceive(LinkedListNode.PrepareOp select) {
        return ResumeTokens.RESUME_TOKEN;
    }

    @Override
    public String toString() {
        StringBuilder sb = StringUtils2.newStringBuilder("Closed@");
        sb.append(Coroutines.hexAddress(this));
        sb.append('[');
        sb.append(this.cause);
        sb.append(']');
        return sb.toString();
    }

    @Override
    public Object getPollResult() {
        return this;
    }

    @Override
    public Symbol tryOffer(E e, LinkedListNode.PrepareOp select) {
        return ResumeTokens.RESUME_TOKEN;
    }

    @Override
    public void onOffer(E e) {
    }

    @Override
    public Object getOfferResult() {
        return this;
    }

    @Override
    public void onClosedToken(ClosedChannel<?> closed) {
    }

    /**
     * A null cause gives a new exception on each call, so two calls return two distinct objects; a
     * non-null cause is returned as the same object every time.
     */
    public final Throwable getSendException() {
        Throwable th = this.cause;
        return th == null ? new SendChannelClosedException("Channel was closed") : th;
    }

    public final Throwable getReceiveException() {
        Throwable th = this.cause;
        return th == null ? new ReceiveChannelClosedException("Channel was closed") : th;
    }

    @Override
    public void onClose() {
    }
}
