// Stand-in for the Kuaishou (KS) ad SDK, not served on Maven Central: init result.
package com.kwad.sdk.api;

public interface KsInitCallback {
    void onSuccess();

    void onFail(int code, String msg);
}
