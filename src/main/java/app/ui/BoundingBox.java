/*
 * Axis-aligned 3D box stored as min and max corners, with center and dimensions recomputed by
 * setBounds. Every mutator except reset goes through setBounds, which keeps the four vectors
 * consistent. extendTo and transform grow the box one point at a time from the inverted state that
 * reset leaves. intersects compares, on each axis, the distance between centers with the sum of
 * the half-extents.
 */
package app.ui;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

import java.io.Serializable;

public final class BoundingBox implements Serializable {
    private static final long serialVersionUID = -1286036817192127343L;
    /**
     * One scratch vector that transform uses for each corner; all instances share it.
     */
    public static final Vector3 tmpCorner = new Vector3();

    public final Vector3 min = new Vector3();
    public final Vector3 max = new Vector3();
    public final Vector3 center = new Vector3();
    public final Vector3 dimensions = new Vector3();

    public static float maxOf(float v0, float v1) {
        return v0 > v1 ? v0 : v1;
    }

    /**
     * Puts the per-axis minimum into min and the maximum into max. For example, (3,0,5) and
     * (1,4,2) give min (1,0,2), max (3,4,5), center (2,2,3.5) and dimensions (2,4,3).
     */
    public BoundingBox setBounds(Vector3 v0, Vector3 v1) {
        min.set(v0.x < v1.x ? v0.x : v1.x, v0.y < v1.y ? v0.y : v1.y, v0.z < v1.z ? v0.z : v1.z);
        max.set(v0.x > v1.x ? v0.x : v1.x, v0.y > v1.y ? v0.y : v1.y, v0.z > v1.z ? v0.z : v1.z);
        center.set(min).add(max).scl(0.5F);
        dimensions.set(max).sub(min);
        return this;
    }

    /**
     * With inverted infinite bounds, the first extendTo sets both corners to that point. Center
     * and dimensions are zeroed rather than derived from the infinities.
     */
    public BoundingBox reset() {
        min.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
        max.set(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        center.set(0, 0, 0);
        dimensions.set(0, 0, 0);
        return this;
    }

    public void clear() {
        setBounds(min.set(0, 0, 0), max.set(0, 0, 0));
    }

    public void setFromBox(BoundingBox box) {
        setBounds(box.min, box.max);
    }

    public BoundingBox() {
        this.clear();
    }

    public BoundingBox(Vector3 v0, Vector3 v1) {
        this.setBounds(v0, v1);
    }

    public BoundingBox(BoundingBox box) {
        this.setFromBox(box);
    }

    public void union(BoundingBox box) {
        setBounds(min.set(min.x > box.min.x ? box.min.x : min.x, min.y > box.min.y ? box.min.y : min.y, min.z > box.min.z ? box.min.z : min.z), max.set(maxOf(max.x, box.max.x), maxOf(max.y, box.max.y), maxOf(max.z, box.max.z)));
    }

    @Override
    public String toString() {
        return (new StringBuilder(7)).append("[").append(min).append("|").append(max).append("]").toString();
    }

    /**
     * The corners are copied first because reset overwrites min and max. The eight transformed
     * corners then grow the result into the axis-aligned box that encloses the transformed one.
     */
    public void transform(Matrix4 matrix) {
        float x0 = min.x;
        float y0 = min.y;
        float z0 = min.z;
        float x1 = max.x;
        float y1 = max.y;
        float z1 = max.z;
        this.reset();
        this.extendTo(tmpCorner.set(x0, y0, z0).mul(matrix));
        this.extendTo(tmpCorner.set(x0, y0, z1).mul(matrix));
        this.extendTo(tmpCorner.set(x0, y1, z0).mul(matrix));
        this.extendTo(tmpCorner.set(x0, y1, z1).mul(matrix));
        this.extendTo(tmpCorner.set(x1, y0, z0).mul(matrix));
        this.extendTo(tmpCorner.set(x1, y0, z1).mul(matrix));
        this.extendTo(tmpCorner.set(x1, y1, z0).mul(matrix));
        this.extendTo(tmpCorner.set(x1, y1, z1).mul(matrix));
    }

    public void extendTo(Vector3 point) {
        setBounds(min.set(min.x > point.x ? point.x : min.x, min.y > point.y ? point.y : min.y, min.z > point.z ? point.z : min.z), max.set(Math.max(max.x, point.x), Math.max(max.y, point.y), Math.max(max.z, point.z)));
    }

    /**
     * Only this box is checked for min <= max; b is used as it is. Touching boxes count as
     * intersecting: centers 0 and 3 with widths 2 and 4 give distance 3 against a half-sum of 3,
     * so the result is true.
     */
    public boolean intersects(BoundingBox b) {
        if (min.x <= max.x && min.y <= max.y && min.z <= max.z) {
            float lx = Math.abs(this.center.x - b.center.x);
            float sumx = this.dimensions.x / 2.0F + b.dimensions.x / 2.0F;
            float ly = Math.abs(this.center.y - b.center.y);
            float sumy = this.dimensions.y / 2.0F + b.dimensions.y / 2.0F;
            float lz = Math.abs(this.center.z - b.center.z);
            float sumz = this.dimensions.z / 2.0F + b.dimensions.z / 2.0F;
            return lx <= sumx && ly <= sumy && lz <= sumz;
        } else {
            return false;
        }
    }
}
