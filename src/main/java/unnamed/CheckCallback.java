package unnamed;

/**
 * Answer of IClearModule.cloudQueryAsync.
 */
public interface CheckCallback {
    void onQueryResult(boolean result);
}
