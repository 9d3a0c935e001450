// Stand-in for the APK channel-reading library (not served): thrown when an APK has no v2 signing block.
package unnamed;

public class SigningBlockNotFoundException extends Exception {
    public SigningBlockNotFoundException(String message) {
        super(message);
    }
}
