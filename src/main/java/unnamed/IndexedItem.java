/*
 * Base item whose index starts at -1, which hasIndex treats as unset until a subclass assigns zero
 * or more.
 */
package unnamed;

public abstract class IndexedItem {
    public int index;
    {
        index = -1;
    }

    public abstract void setIndex(int i);

    public boolean hasIndex() {
        return index >= 0;
    }
}
