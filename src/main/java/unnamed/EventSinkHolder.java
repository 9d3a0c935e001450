package unnamed;

/**
 * The installed event sink; AppBootstrap.init installs it. While it is null the app runs without
 * statistics and without the privacy gate of BaseFragmentActivity.
 */
public final class EventSinkHolder {

    public static volatile EventSink sink;

    private EventSinkHolder() {
    }
}
