package unnamed;

import androidx.annotation.Nullable;

public class RealmeRomInfo extends VersionProvider {
    private static final String SYS_RELEASE = "ro.build.version.realmeui";

    @Nullable
    @Override
    public String getVersionName() {
        // Reads the system property once and caches it; a null result is read again on the next
        // call.
        if (this.version == null) {
            this.version = AppUtils2.getSystemProperty(SYS_RELEASE);
        }
        return this.version;
    }

    @Override
    public int getRomType() {
        // Fixed code for this provider.
        return 12;
    }
}
