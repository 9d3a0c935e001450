package unnamed;

public class SplashAdConfig {

    /**
     * Key table built once at class load and shared through this field.
     */
    public static KeyReader.KeyTableEntry adConfig =
            KeyReader.KeyTableEntry.create("nm", "p", "s", "hd", "d");
}
