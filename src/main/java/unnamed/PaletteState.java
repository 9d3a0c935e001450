/*
 * Mutable node holding a size, an offset, one color or a colors array, an index and count, and a
 * visibility flag, linked into a tree through its parent and its children list.
 */
package unnamed;

import androidx.annotation.ColorInt;

import java.util.ArrayList;
import java.util.List;

public class PaletteState {

    public int width;
    public int height;
    public int offsetX;
    public int offsetY;
    @ColorInt
    public int color;
    @ColorInt
    public int[] colors = null;
    public int index = 0;
    public int count = 0;
    public boolean visible;
    public PaletteState parent;
    public final List<PaletteState> children = new ArrayList<>();
}
