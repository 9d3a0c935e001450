// Stand-in for the GDT (Tencent Youlianghui) ad SDK, not served on Maven Central: bidding results sent back to the network.
package com.qq.e.comm.pi;

import java.util.Map;

public interface IBidding {
    void sendWinNotification(Map<String, Object> info);

    void sendLossNotification(Map<String, Object> info);
}
