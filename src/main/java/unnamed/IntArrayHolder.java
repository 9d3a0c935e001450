/*
 * Bare holder for three int arrays; none is set here, so all start null.
 */
package unnamed;

public class IntArrayHolder {
    public int[] order;
    public int[] sizes;
    public int[] ranks;
}
