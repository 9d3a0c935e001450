/*
 * Mutable float width and height that default to 1 by 1; toString prints them as, for example,
 * "2.0x3.0".
 */
package unnamed;

public class SizeF {

    public float width = 1f;
    public float height = 1f;

    public SizeF() {

    }

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
