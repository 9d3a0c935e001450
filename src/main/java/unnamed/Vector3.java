/*
 * Holds a mutable three-component double vector with in-place operations. The static helpers write
 * into a caller-supplied result, so callers can reuse objects instead of allocating new ones.
 */
package unnamed;

public final class Vector3 {
    public double x;
    public double y;
    public double z;

    public static double dot(Vector3 first, Vector3 second) {
        return (second.z * first.z) + ((second.y * first.y) + (second.x * first.x));
    }

    public static void subtract(Vector3 first, Vector3 second, Vector3 result) {
        // All three differences are computed before set runs, so result may be the same object as
        // first or second.
        result.set(first.x - second.x, first.y - second.y, first.z - second.z);
    }

    public static void cross(Vector3 first, Vector3 second, Vector3 result) {
        // Gives first × second by the right-hand rule. For example, x-axis (1,0,0) crossed with
        // y-axis (0,1,0) gives (0,0,1). The arguments are computed before set, so result may alias
        // an input.
        result.set((first.y * second.z) - (first.z * second.y), (first.z * second.x) - (first.x * second.z), (first.x * second.y) - (first.y * second.x));
    }

    public final double length() {
        return Math.sqrt((this.z * this.z) + (((this.x * this.x) + (this.y * this.y))));
    }

    public final void setZero() {
        this.x = 0.0d;
        this.y = 0.0d;
        this.z = 0.0d;
    }

    public final void scale(double d) {
        this.x *= d;
        this.y *= d;
        this.z *= d;
    }

    public final void set(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public final void copyFrom(Vector3 other) {
        this.x = other.x;
        this.y = other.y;
        this.z = other.z;
    }

    /**
     * A zero-length vector is left unchanged rather than divided by zero. Any other vector is
     * scaled to length 1; for example, (3,0,4) becomes (0.6,0,0.8).
     */
    public final void normalize() {
        double length = length();
        if (length != 0.0d) {
            scale(1.0d / length);
        }
    }

    public final String toString() {
        return "{ " + Double.toString(this.x) + ", " + Double.toString(this.y) + ", " + Double.toString(this.z) + " }";
    }
}
