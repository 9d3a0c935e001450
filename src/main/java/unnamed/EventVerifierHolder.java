/*
 * Resolves an optional event verifier once, when the class is first used, by loading a class by
 * name and invoking its static inst method. Any failure is swallowed and leaves verifier null,
 * which callers must handle. The outcome is logged either way.
 */
package unnamed;

import java.lang.reflect.Method;

public class EventVerifierHolder {
    public static EventVerifier verifier;

    static {
        try {
            Class<?> facadeCls = Class.forName("com.bytedance.applog.et_verify.EventVerify");
            Method instMethod = facadeCls.getMethod("inst");
            Object ret = instMethod.invoke(null);
            verifier = ret instanceof EventVerifier ? (EventVerifier) ret : null;
        } catch (Exception ignore) {
        } finally {
            if (verifier == null) {
                AppLogHelper.log("can't find event verify, should compile with ET", null);
            } else {
                AppLogHelper.log(verifier.toString(), null);
            }
        }
    }
}
