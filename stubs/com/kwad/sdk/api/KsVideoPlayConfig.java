// Stand-in for the Kuaishou (KS) ad SDK, not served on Maven Central: playback settings. Nothing is played, so they are dropped.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    public static class Builder {
        public Builder videoSoundEnable(boolean enable) {
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
