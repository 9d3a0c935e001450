// Stand-in for the GDT (Tencent Youlianghui) ad SDK, not served on Maven Central: app-download ads expose their app info URL.
// The placeholder ads are no download ads, so none implements it.
package com.qq.e.comm.compliance;

public interface ApkDownloadComplianceInterface {
    String getApkInfoUrl();
}
