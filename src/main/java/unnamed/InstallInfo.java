package unnamed;

/**
 * Where the app's install time comes from; the host sets provider (AppHelper.InstallTimeProvider).
 * Until then the install time is unknown (-1).
 */
public final class InstallInfo {
    public interface InstallTimeSource {
        /** Install time in ms, or -1 when unknown. */
        long getInstallTime();
    }

    public static InstallTimeSource provider = () -> -1L;

    private InstallInfo() {
    }
}
