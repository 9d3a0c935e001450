package unnamed;

/**
 * Moves a pop page on when the user has not after the configured seconds.
 */
public final class AutoNextRunnable implements Runnable {
    public final GeneralAdImpl impl;

    public AutoNextRunnable(GeneralAdImpl impl) {
        this.impl = impl;
    }

    @Override
    public void run() {
        impl.next();
    }
}
