/*
 * Linked node that builds a JSON path string. getPath walks up the parents recursively: the root
 * prints $, and each node appends [n] for an Integer index or .name otherwise. For example, root,
 * then "items", then 0 gives $.items[0].
 */
package unnamed;

public class JsonPath {
    public final JsonPath parent;
    public final Object key;
    public final Object index;

    public JsonPath(JsonPath parent, Object key, Object index) {
        this.parent = parent;
        this.key = key;
        this.index = index;
    }

    public String getPath() {
        if (parent == null) {
            return "$";
        } else {
            return index instanceof Integer
                    ? parent.getPath() + "[" + index + "]"
                    : parent.getPath() + "." + index;
        }
    }

    @Override
    public String toString() {
        return getPath();
    }
}
