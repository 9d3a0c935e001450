/*
 * Holds a rotation-based body state in preallocated 3x3 matrices and 3-vectors, all allocated once
 * by the constructor, which then calls reset() for starting values. matrixToAxisAngle() turns the
 * rotation carrying rotated gravity onto velocityVector into an axis-angle vector. integrate()
 * folds tempMatrix into stiffness, and buildModelMatrix() combines origin and rotationMatrix into
 * a 4x4 array. These methods write into shared scratch fields, so each call overwrites the last
 * one's results; only reset() is synchronized.
 */
package unnamed;

import java.util.Objects;

public class PhysicsBody {
    public long time;
    public float velocity;
    public Matrix3x3d rotationMatrix;
    public Matrix3x3d tempMatrix;
    public Matrix3x3d stiffness;
    public Matrix3x3d damping;
    public Matrix3x3d mass;
    public Matrix3x3d drag;
    public Matrix3x3d orientationMatrix;
    public Matrix3x3d angularMatrix;
    public Matrix3x3d jacobian;
    public Vector3d forceVector;
    public Vector3d velocityVector;
    public Vector3d axisVector;
    public Vector3d angularVelocity;
    public Vector3d torque;
    /**
     * This is a column-major 4x4 array that buildModelMatrix fills and returns itself, not a copy.
     */
    public double[] modelMatrix;
    public double timeStep;
    public double accumulator;
    public Vector3d scratchVecC;
    public Vector3d gravity;
    public Vector3d upVector;
    public final Vector3d origin;
    public int iterations;
    public boolean needsUpdate;
    public boolean paused;
    public boolean enabled;

    public Matrix3x3d worldMatrix;
    public Matrix3x3d localMatrix;
    public Vector3d tempVector;
    public Matrix3x3d scratchA;
    public Matrix3x3d scratchB;
    public Matrix3x3d scratchC;
    public Matrix3x3d scratchD;
    public Matrix3x3d scratchE;
    public Matrix3x3d scratchF;
    public Matrix3x3d scratchG;
    public Vector3d scratchVecA;
    public Vector3d scratchVecB;
    public Matrix3x3d productMatrix;
    public Matrix3x3d tempMatrixA;
    public Matrix3x3d tempMatrixB;
    public So3Helper decomposer;


    public PhysicsBody() {
        this.rotationMatrix = new Matrix3x3d();
        this.tempMatrix = new Matrix3x3d();
        this.modelMatrix = new double[16];
        this.stiffness = new Matrix3x3d();
        this.damping = new Matrix3x3d();
        this.mass = new Matrix3x3d();
        this.drag = new Matrix3x3d();
        this.orientationMatrix = new Matrix3x3d();
        this.angularMatrix = new Matrix3x3d();
        this.forceVector = new Vector3d();
        this.velocityVector = new Vector3d();
        this.axisVector = new Vector3d();
        this.angularVelocity = new Vector3d();
        this.torque = new Vector3d();
        this.gravity = new Vector3d();
        this.jacobian = new Matrix3x3d();
        this.upVector = new Vector3d();
        this.origin = new Vector3d();
        this.timeStep = 0.0;
        this.accumulator = 0.0;
        this.paused = false;
        this.enabled = true;
        this.worldMatrix = new Matrix3x3d();
        this.localMatrix = new Matrix3x3d();
        this.tempVector = new Vector3d();
        this.scratchA = new Matrix3x3d();
        this.scratchB = new Matrix3x3d();
        this.scratchC = new Matrix3x3d();
        this.scratchD = new Matrix3x3d();
        this.scratchE = new Matrix3x3d();
        this.scratchF = new Matrix3x3d();
        this.scratchG = new Matrix3x3d();
        this.scratchVecA = new Vector3d();
        this.scratchVecB = new Vector3d();
        this.scratchVecC = new Vector3d();
        this.productMatrix = new Matrix3x3d();
        this.tempMatrixA = new Matrix3x3d();
        this.tempMatrixB = new Matrix3x3d();
        this.decomposer = new So3Helper();
        // All starting values are set in reset(), so the constructor and a later reset agree.
        reset();
    }

    public final synchronized void reset() {
        this.time = 0L;
        this.rotationMatrix.setIdentity();
        this.tempMatrix.setIdentity();
        // Each of these four matrices is zeroed and given one constant diagonal; for example,
        // stiffness becomes diag(25, 25, 25).
        this.stiffness.setZero();
        this.stiffness.setDiagonal(25.0d);
        this.damping.setZero();
        this.damping.setDiagonal(1.0d);
        this.mass.setZero();
        this.mass.setDiagonal(0.0625d);
        this.drag.setZero();
        this.drag.setDiagonal(0.5625d);
        this.orientationMatrix.setZero();
        this.angularMatrix.setZero();
        this.jacobian.setZero();
        this.forceVector.setZero();
        this.velocityVector.setZero();
        this.axisVector.setZero();
        this.angularVelocity.setZero();
        this.torque.setZero();
        // gravity points along +z and upVector along +y.
        this.gravity.set(0.0d, 0.0d, 9.81d);
        this.upVector.set(0.0d, 1.0d, 0.0d);
        this.needsUpdate = false;
    }

    /**
     * 求经 rotationMatrix 旋转后的重力向量转到 velocityVector 的旋转，并以轴角向量写入 axisAngle
     */
    public final void matrixToAxisAngle(Matrix3x3d rotationMatrix, Vector3d axisAngle) {
        // axisVector = rotationMatrix × gravity. The parameter hides the field of the same name,
        // so the caller's matrix is used.
        Matrix3x3d.mult(rotationMatrix, this.gravity, this.axisVector);
        this.decomposer.rotationFromTwoVectors(this.axisVector, this.velocityVector, this.tempMatrixB);
        So3Helper helper = this.decomposer;
        Matrix3x3d rotation = this.tempMatrixB;
        Objects.requireNonNull(helper);
        // For rotation R, cosAngle is (trace − 1) / 2, and axisAngle starts as the skew part of R,
        // whose length is the sine of the angle. For example, 90° about z gives cos 0 and the
        // vector (0, 0, 1).
        double m00 = rotation.get(0, 0);
        double trace = rotation.get(1, 1) + m00;
        double cosAngle = (rotation.get(2, 2) + trace - 1.0) * 0.5;
        axisAngle.set((rotation.get(2, 1) - rotation.get(1, 2)) / 2.0, (rotation.get(0, 2) - rotation.get(2, 0)) / 2.0,
                (rotation.get(1, 0) - rotation.get(0, 1)) / 2.0);
        double sinAngle = axisAngle.length();
        // Above cos 45° the small angle comes from asin, which stays accurate near 0 where acos
        // does not. A zero sine, as for the identity, leaves the zero vector.
        if (cosAngle > 0.7071067811865476) {
            if (sinAngle > 0.0) {
                axisAngle.scale(Math.asin(sinAngle) / sinAngle);
            }
        } else if (cosAngle > -0.7071067811865476) {
            // In the middle range, the 90° example scales (0, 0, 1) by acos(0) / 1, giving (0, 0,
            // π/2).
            axisAngle.scale(Math.acos(cosAngle) / sinAngle);
        } else {
            // 角度接近 π 时，由对角线元素求旋转轴
            double angle = 3.141592653589793 - Math.asin(sinAngle);
            // asin stops at π/2, so the obtuse angle is π minus it; dx, dy and dz are the diagonal
            // entries minus cos.
            double dx = rotation.get(0, 0) - cosAngle;
            double dy = rotation.get(1, 1) - cosAngle;
            double dz = rotation.get(2, 2) - cosAngle;
            Vector3d axis = helper.tempAxis;
            double dx2 = dx * dx;
            double dy2 = dy * dy;
            // The axis is built from the row with the largest squared diagonal offset, so it is
            // not drawn from a near-zero component. Off-diagonals are averaged from the symmetric
            // part.
            if (dx2 > dy2 && dx2 > dz * dz) {
                double m10 = rotation.get(1, 0);
                double xy = (rotation.get(0, 1) + m10) / 2.0;
                double m02 = rotation.get(0, 2);
                axis.set(dx, xy, (rotation.get(2, 0) + m02) / 2.0);
            } else if (dy2 > dz * dz) {
                double m10 = rotation.get(1, 0);
                double xy = (rotation.get(0, 1) + m10) / 2.0;
                double m21 = rotation.get(2, 1);
                axis.set(xy, dy, (rotation.get(1, 2) + m21) / 2.0);
            } else {
                double m02 = rotation.get(0, 2);
                double xz = (rotation.get(2, 0) + m02) / 2.0;
                double m21 = rotation.get(2, 1);
                axis.set(xz, (rotation.get(1, 2) + m21) / 2.0, dz);
            }
            // The diagonal method gives the axis only up to sign, so it is flipped to agree with
            // the skew part.
            if (Vector3d.dot(axis, axisAngle) < 0.0) {
                axis.scale(-1.0);
            }
            axis.normalize();
            axis.scale(angle);
            axisAngle.set(axis);
        }
    }

    /**
     * 用 tempMatrix 更新 stiffness，之后将 tempMatrix 重置为单位矩阵
     */
    public final void integrate() {
        // stiffness becomes tempMatrix × stiffness × tempMatrixᵀ. tempMatrix is then reset, so
        // calling again without a new tempMatrix leaves stiffness unchanged.
        this.tempMatrix.transpose(this.productMatrix);
        Matrix3x3d.mult(this.stiffness, this.productMatrix, this.tempMatrixA);
        Matrix3x3d.mult(this.tempMatrix, this.tempMatrixA, this.stiffness);
        this.tempMatrix.setIdentity();
    }

    /**
     * 生成 4x4 列主序模型矩阵，平移部分为 0
     */
    public final double[] buildModelMatrix(double scale) {
        // The rotation vector is origin scaled by −scale; worldMatrix is that rotation and
        // localMatrix = worldMatrix × rotationMatrix.
        this.tempVector.set(this.origin);
        this.tempVector.scale(-scale);
        So3Util.matrixFromRotationVector(this.tempVector, this.worldMatrix);
        Matrix3x3d.mult(this.worldMatrix, this.rotationMatrix, this.localMatrix);
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                // In column-major order, entry (row, col) goes to index col × 4 + row, so (1, 2)
                // lands at 9.
                this.modelMatrix[(col * 4) + row] = this.localMatrix.get(row, col);
            }
        }
        double[] dArr = this.modelMatrix;
        // Indices 3, 7 and 11 are the bottom row of the first three columns, and 15 is its corner,
        // giving an affine matrix.
        dArr[11] = 0.0d;
        dArr[7] = 0.0d;
        dArr[3] = 0.0d;
        dArr[14] = 0.0d;
        dArr[13] = 0.0d;
        dArr[12] = 0.0d;
        dArr[15] = 1.0d;
        return dArr;
    }
}
