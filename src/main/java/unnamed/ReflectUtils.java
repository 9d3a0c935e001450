package unnamed;

import java.lang.reflect.Method;

/**
 * Calls methods by name where the API level may lack them.
 */
public class ReflectUtils {

    /**
     * Calls the public method of that class (or a superclass) on target; null when it does not
     * exist or throws.
     */
    public static Object invokeMethod(String className, String methodName, Object target, Class<?>[] parameterTypes, Object... args) {
        try {
            Method method = Class.forName(className).getMethod(methodName, parameterTypes);
            return method.invoke(target, args);
        } catch (Throwable e) {
            Logger2.log("ReflectUtils", className + "." + methodName, e);
            return null;
        }
    }
}
