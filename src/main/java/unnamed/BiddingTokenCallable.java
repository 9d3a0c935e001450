package unnamed;

import java.util.concurrent.Callable;

/**
 * The GDT bidding token GroMore sends with a server-bidding request; GDT issues none without its
 * server, so the token is empty.
 */
public final class BiddingTokenCallable implements Callable<String> {
    public static final BiddingTokenCallable INSTANCE = new BiddingTokenCallable();

    @Override
    public String call() {
        return "";
    }
}
