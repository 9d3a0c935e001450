// Stand-in for the Alibaba network SDK (anet/anetwork; not served in this form): string checks.
package anet.channel.util;

public class StringUtils {
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
