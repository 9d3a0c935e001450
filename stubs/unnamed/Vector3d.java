// Stand-in for the head-tracking math library (not served): a 3-component double vector, the members PhysicsBody uses.
package unnamed;

public class Vector3d {
    public double x;
    public double y;
    public double z;

    public void set(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void set(Vector3d other) {
        set(other.x, other.y, other.z);
    }

    public void setZero() {
        set(0.0, 0.0, 0.0);
    }

    public void scale(double s) {
        x *= s;
        y *= s;
        z *= s;
    }

    public double length() {
        return Math.sqrt(x * x + y * y + z * z);
    }

    /** Scales to unit length; a zero vector stays zero. */
    public void normalize() {
        double len = length();
        if (len != 0.0) {
            scale(1.0 / len);
        }
    }

    public static double dot(Vector3d a, Vector3d b) {
        return a.x * b.x + a.y * b.y + a.z * b.z;
    }

    public static void cross(Vector3d a, Vector3d b, Vector3d out) {
        out.set(a.y * b.z - a.z * b.y, a.z * b.x - a.x * b.z, a.x * b.y - a.y * b.x);
    }
}
