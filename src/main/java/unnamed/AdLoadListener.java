package unnamed;

/**
 * Result of one ad load: exactly one of the two is called, on the thread the SDK answers on.
 */
public interface AdLoadListener {
    void onSuccess(AdData adData);

    void onError(int code, String message);
}
