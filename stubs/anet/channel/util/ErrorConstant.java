// Stand-in for the Alibaba network SDK (anet/anetwork; not served in this form): text for a result code.
package anet.channel.util;

public class ErrorConstant {
    public static String getErrMsg(int code) {
        if (code >= 200 && code < 300) {
            return "success";
        }
        if (code == -201) {
            return "request cancelled or timed out";
        }
        return code < 0 ? "network error " + code : "http error " + code;
    }
}
