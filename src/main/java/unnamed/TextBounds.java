/*
 * Immutable holder pairing a label with its width and height. The constructor takes width before
 * height.
 */
package unnamed;

public class TextBounds {
    public final String label;
    public final float height;
    public final float width;

    public TextBounds(String label, float width, float height) {
        this.label = label;
        this.height = height;
        this.width = width;
    }
}
