// Stand-in for the head-tracking math library (not served): a 3x3 double matrix, row-major, the members PhysicsBody uses.
package unnamed;

public class Matrix3x3d {
    public final double[] m = new double[9];

    public double get(int row, int col) {
        return m[row * 3 + col];
    }

    public void set(int row, int col, double value) {
        m[row * 3 + col] = value;
    }

    public void setZero() {
        java.util.Arrays.fill(m, 0.0);
    }

    public void setDiagonal(double d) {
        m[0] = d;
        m[4] = d;
        m[8] = d;
    }

    public void setIdentity() {
        setZero();
        setDiagonal(1.0);
    }

    /** Writes the transpose into out (out may be this). */
    public void transpose(Matrix3x3d out) {
        double m1 = m[1], m2 = m[2], m5 = m[5];
        out.m[0] = m[0];
        out.m[4] = m[4];
        out.m[8] = m[8];
        out.m[1] = m[3];
        out.m[2] = m[6];
        out.m[5] = m[7];
        out.m[3] = m1;
        out.m[6] = m2;
        out.m[7] = m5;
    }

    /** out = a * b; out may be a or b. */
    public static void mult(Matrix3x3d a, Matrix3x3d b, Matrix3x3d out) {
        double[] r = new double[9];
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                r[i * 3 + j] = a.m[i * 3] * b.m[j] + a.m[i * 3 + 1] * b.m[3 + j] + a.m[i * 3 + 2] * b.m[6 + j];
            }
        }
        System.arraycopy(r, 0, out.m, 0, 9);
    }

    /** out = a * v; out may be v. */
    public static void mult(Matrix3x3d a, Vector3d v, Vector3d out) {
        double x = a.m[0] * v.x + a.m[1] * v.y + a.m[2] * v.z;
        double y = a.m[3] * v.x + a.m[4] * v.y + a.m[5] * v.z;
        double z = a.m[6] * v.x + a.m[7] * v.y + a.m[8] * v.z;
        out.set(x, y, z);
    }
}
