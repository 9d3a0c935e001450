// Stand-in for the Kuaishou (KS) ad SDK, not served on Maven Central: the app's privacy switches.
// The stand-in reads no device data, so it never asks them.
package com.kwad.sdk.api;

public interface KsCustomController {
    boolean canReadInstalledPackages();

    boolean canReadLocation();

    boolean canUseMacAddress();

    boolean canUseNetworkState();

    boolean canUseOaid();

    boolean canUsePhoneState();

    boolean canUseStoragePermission();
}
