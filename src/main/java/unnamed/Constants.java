package unnamed;

public class Constants {
    /**
     * Assigned in a static block, so it is not a compile-time constant.
     */
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }
}
