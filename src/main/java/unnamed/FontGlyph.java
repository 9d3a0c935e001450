/*
 * Immutable glyph record holding the shape groups for one character in a given font family and
 * style, with a hash built from those three values.
 */
package unnamed;

import androidx.annotation.RestrictTo;

import com.airbnb.lottie.model.content.ShapeGroup;

import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class FontGlyph {
    public final char character;
    public final String fontFamily;
    public final List<ShapeGroup> shapes;
    public final String style;
    public final double width;

    public FontGlyph(List<ShapeGroup> shapes, char character, double size, double width, String fontFamily, String style) {
        this.shapes = shapes;
        this.character = character;
        this.width = width;
        this.fontFamily = fontFamily;
        this.style = style;
    }

    /**
     * Returns combineHash(style, character * 31, 31) plus fontFamily.hashCode(). fontFamily must
     * be non-null, and a caller can compute the same key from raw values without building a glyph.
     */
    public static int hashFor(char character, String style, String fontFamily) {
        int hash = StringUtils2.combineHash(style, character * 31, 31);
        return fontFamily.hashCode() + hash;
    }

    @Override
    public int hashCode() {
        // Matches hashFor with the same fields, so a glyph and a raw lookup give equal hashes.
        return hashFor(this.character, this.style, this.fontFamily);
    }
}
