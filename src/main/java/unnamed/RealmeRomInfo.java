package unnamed;

import androidx.annotation.Nullable;

public class RealmeRomInfo extends VersionProvider {
    private static final String SYS_RELEASE = "ro.build.version.realmeui";

    @Nullable
    @Override
    public String getRomVersion() {
        // Reads the system property once and caches it; a null result is read again on the next
        // call.
        if (this.romVersion == null) {
            this.romVersion = AppUtils2.getSystemProperty(SYS_RELEASE);
        }
        return this.romVersion;
    }

    @Override
    public int getRomCode() {
        // Fixed code for this provider.
        return 12;
    }
}
