package zenletra.sdk;

/**
 * Categories asked about in a cloud query.
 */
public class CategoryConfig {

    public static class Entry {
        public int id;
        public String name;
    }
}
