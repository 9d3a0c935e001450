// Stand-in for the head-tracking math library (not served): rotation-vector to rotation-matrix conversion (Rodrigues).
package unnamed;

public class So3Util {

    /** out = rotation by |v| radians about v's direction; a zero vector gives the identity. */
    public static void matrixFromRotationVector(Vector3d v, Matrix3x3d out) {
        double angle = v.length();
        out.setIdentity();
        if (angle == 0.0) {
            return;
        }
        double kx = v.x / angle, ky = v.y / angle, kz = v.z / angle;
        double c = Math.cos(angle), s = Math.sin(angle), t = 1.0 - c;
        out.set(0, 0, c + kx * kx * t);
        out.set(0, 1, kx * ky * t - kz * s);
        out.set(0, 2, kx * kz * t + ky * s);
        out.set(1, 0, ky * kx * t + kz * s);
        out.set(1, 1, c + ky * ky * t);
        out.set(1, 2, ky * kz * t - kx * s);
        out.set(2, 0, kz * kx * t - ky * s);
        out.set(2, 1, kz * ky * t + kx * s);
        out.set(2, 2, c + kz * kz * t);
    }
}
