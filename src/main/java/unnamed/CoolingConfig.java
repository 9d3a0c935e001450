package unnamed;

/**
 * How the cooling feature runs: 0 the default cooling page.
 */
public final class CoolingConfig {
    public static int mode = 0;

    private CoolingConfig() {
    }
}
