package zenletra.sdk;

/**
 * Key of a reported failure: prefix (wx_/qq_), the category or 65535, and the operation code.
 */
public class ErrorKeys {

    public static String build(String prefix, int what, int error) {
        return prefix + what + "_" + error;
    }
}
