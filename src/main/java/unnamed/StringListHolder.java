/*
 * Holds a single mutable list of strings, created empty.
 */
package unnamed;

import java.util.ArrayList;

public class StringListHolder {
    public final ArrayList<String> items = new ArrayList<>();
}
