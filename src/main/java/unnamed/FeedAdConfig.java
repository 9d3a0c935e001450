package unnamed;

public class FeedAdConfig {
    /**
     * Key table built once at class load and shared by every user.
     */
    public static KeyReader.KeyTableEntry adConfig =
            KeyReader.KeyTableEntry.create("nm", "ind", "ks", "hd");

}
