/*
 * Keeps one shared config and callback, created with the holder class and reached through
 * Holder.instance.
 */
package unnamed;

public class ConfigHolder3 {
    private ConfigHolder3() {
    }


    public interface Callback {
    }

    public static class Holder {
        public static ConfigHolder3 instance = new ConfigHolder3();
    }

    public Config config;
    public Callback callback;

}
