/*
 * A plain type built from a display height, a density and a pixel offset; it declares no fields or
 * methods.
 */
package unnamed;

public class Metrics {

    public Metrics(int displayHeight, float dens, float pixelOffset) {
    }
}
