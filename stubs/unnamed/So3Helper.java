// Stand-in for the head-tracking math library (not served): the rotation helper PhysicsBody keeps, with its scratch axis.
package unnamed;

public class So3Helper {
    public final Vector3d tempAxis = new Vector3d();
    private final Vector3d rotationVector = new Vector3d();

    /** out = the smallest rotation that turns direction a into direction b. */
    public void rotationFromTwoVectors(Vector3d a, Vector3d b, Matrix3x3d out) {
        double la = a.length(), lb = b.length();
        if (la == 0.0 || lb == 0.0) {
            out.setIdentity();
            return;
        }
        Vector3d.cross(a, b, rotationVector);
        double sin = rotationVector.length() / (la * lb);
        double cos = Vector3d.dot(a, b) / (la * lb);
        double angle = Math.atan2(sin, cos);
        if (sin < 1e-12) {
            if (cos > 0) {
                out.setIdentity();
                return;
            }
            // Opposite directions: half a turn about any axis perpendicular to a.
            if (Math.abs(a.x) < Math.abs(a.y)) {
                tempAxis.set(0.0, -a.z, a.y);
            } else {
                tempAxis.set(-a.z, 0.0, a.x);
            }
            rotationVector.set(tempAxis);
        }
        rotationVector.normalize();
        rotationVector.scale(angle);
        So3Util.matrixFromRotationVector(rotationVector, out);
    }
}
