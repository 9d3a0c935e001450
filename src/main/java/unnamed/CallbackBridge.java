package unnamed;

/**
 * Hooks of the app-download ads: keeps an ad's report urls in its extras (register/resolve),
 * fires them when the download finishes (setListener) or the app is installed (unregister).
 */
public interface CallbackBridge {
    void clear();

    /** The download directory's path. */
    String getToken();

    void onEvent(String event);

    /** Stores the report urls of json in item.extras. */
    void register(String json, AdItem item);

    /** The report urls of item as json. */
    String resolve(AdItem item);

    void setListener(DownloadItem item);

    void unregister(AdItem item);
}
