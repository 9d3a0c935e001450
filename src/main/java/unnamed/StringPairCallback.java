/*
 * Callback that receives two string values together in one call.
 */
package unnamed;

public interface StringPairCallback {
    void onPair(String value1, String value2);
}
