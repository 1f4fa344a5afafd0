/*
 * Triangulates a simple polygon, given as flat x,y pairs, by ear clipping. triangulate orders
 * vertex indices by the sign of the shoelace area, stores one orientation sign per vertex, then
 * repeatedly cuts off an ear and removes its vertex until three remain. orientation reads the
 * points, indices and count fields that triangulate sets, so it only works during or after a
 * triangulate call. The returned ShortArray is the reused triangles field, overwritten by each
 * call.
 */
package app.ui;

import com.badlogic.gdx.utils.ShortArray;

public final class PolygonTriangulator {
    /**
     * Indices of vertices not yet clipped; indices aliases its backing array.
     */
    public final ShortArray remaining = new ShortArray();
    public short[] indices;
    public float[] points;
    /**
     * Number of remaining vertices, kept equal to the sizes of remaining and earFlags; neighbor
     * lookups wrap modulo it.
     */
    public int count;
    public final IntList earFlags = new IntList();
    public final ShortArray triangles = new ShortArray();

    public PolygonTriangulator() {
    }

    public final ShortArray triangulate(float[] points) {
        int pointCount = points.length;
        this.points = points;
        int vertexCount = pointCount / 2;
        count = vertexCount;

        ShortArray remainingList = remaining;
        remainingList.size = 0;
        remainingList.ensureCapacity(vertexCount);
        remainingList.size = vertexCount;
        short[] idx = remainingList.items;
        indices = idx;

        // A negative signed area means the points are clockwise; otherwise their order is reversed.
        boolean cw = false;
        // With two or fewer floats the area test is skipped and cw stays false.
        if (pointCount > 2) {
            float area = 0.0F;
            // Shoelace sum with the last point as predecessor of the first; e.g. (0,0),(1,0),(0,1)
            // sums 0, 0 and 1 to area 1, so cw is false and idx becomes 2, 1, 0.
            int lastIdx = vertexCount * 2 - 2;
            float prev1x = points[lastIdx];
            float prev1y = points[lastIdx + 1];
            for (int i = 0; i <= lastIdx; i += 2) {
                float p2x = points[i], p2y = points[i + 1];
                area += prev1x * p2y - p2x * prev1y;
                prev1x = p2x;
                prev1y = p2y;
            }
            cw = area < 0.0F;
        }

        if (cw) {
            for (short i = 0; i < vertexCount; i++) idx[i] = i;
        } else {
            for (int i = 0, n = vertexCount - 1; i < vertexCount; i++) idx[i] = (short) (n - i);
        }

        IntList orientFlags = earFlags;
        orientFlags.size = 0;
        // earFlags is filled only after indices and count are set, because orientation reads both.
        if (vertexCount < 0) throw new IllegalArgumentException("additionalCapacity must be >= 0: " + vertexCount);
        if (vertexCount > orientFlags.items.length) {
            int newCap = Math.max(Math.max(8, vertexCount), (int) (orientFlags.size * 1.75f));
            orientFlags.resize(newCap);
        }
        for (int i = 0; i < vertexCount; i++) {
            orientFlags.add(orientation(i));
        }

        ShortArray result = triangles;
        result.size = 0;
        // n vertices give n - 2 triangles of three indices each; e.g. 5 vertices reserve 9.
        result.ensureCapacity(Math.max(0, vertexCount - 2) * 3);

        int[] flags = earFlags.items;
        while (count > 3) {
            int remainingPoints = count;
            int[] currentFlags = earFlags.items;
            int ear;
            findEar:
            {
                candidates:
                for (ear = 0; ear < remainingPoints; ear++) {
                    // -1 marks a concave vertex, which can never be an ear tip.
                    if (currentFlags[ear] == -1) continue;
                    // Neighbors wrap: ear 0 takes count - 1 as previous, and the last index takes
                    // 0 as next.
                    int prevIdx = (ear == 0 ? count : ear) - 1;
                    int nextIdx = (ear + 1) % count;

                    int prevPtIdx = indices[prevIdx] * 2;
                    int thisPtIdx = indices[ear] * 2;
                    int nextPtIdx = indices[nextIdx] * 2;
                    float p1x = this.points[prevPtIdx], p1y = this.points[prevPtIdx + 1];
                    float p2x = this.points[thisPtIdx], p2y = this.points[thisPtIdx + 1];
                    float p3x = this.points[nextPtIdx], p3y = this.points[nextPtIdx + 1];

                    // Every other remaining vertex, from the one after next up to the one before
                    // previous, is tested unless its flag is 1.
                    for (int testIdx = (nextIdx + 1) % count; testIdx != prevIdx; testIdx = (testIdx + 1) % count) {
                        if (currentFlags[testIdx] != 1) {
                            int testPtIdx = indices[testIdx] * 2;
                            float ptx = this.points[testPtIdx];
                            float pty = this.points[testPtIdx + 1];

                            // A remaining point inside the candidate triangle rules this vertex out.
                            if ((int) Math.signum((p1y - p3y) * ptx + MathUtil.cross(p3y, pty, p1x, (pty - p1y) * p3x)) >= 0
                                    && (int) Math.signum((p2y - p1y) * ptx + MathUtil.cross(p1y, pty, p2x, (pty - p2y) * p1x)) >= 0
                                    && (int) Math.signum((p3y - p2y) * ptx + MathUtil.cross(p2y, pty, p3x, (pty - p3y) * p2x)) >= 0) {
                                continue candidates;
                            }
                        }
                    }
                    break findEar;
                }

                // No ear tip found: fall back to the first vertex that is not concave.
                ear = 0;
                for (int i = 0; i < remainingPoints; i++) {
                    if (currentFlags[i] != -1) {
                        ear = i;
                        break;
                    }
                }
            }

            result.add(indices[(ear == 0 ? count : ear) - 1]);
            result.add(indices[ear]);
            result.add(indices[(ear + 1) % count]);

            ShortArray rem = remaining;
            // The vertex and its flag are removed together so remaining, earFlags and count stay
            // aligned.
            if (ear < rem.size) {
                int size = rem.size;
                short[] shorts = rem.items;
                int lastIdx = size - 1;
                rem.size = lastIdx;
                if (rem.ordered)
                    System.arraycopy(shorts, ear + 1, shorts, ear, lastIdx - ear);
                else
                    shorts[ear] = shorts[lastIdx];
                earFlags.removeAt(ear);
                --count;

                // Only the two former neighbors can change orientation, now at ear - 1 and ear
                // with wraparound; e.g. clipping ear 4 of 5 leaves count 4, previous 3 and next 0.
                int prevIdx2 = (ear != 0 ? ear : count) - 1;
                int nextIdx = ear == count ? 0 : ear;

                flags[prevIdx2] = orientation(prevIdx2);
                flags[nextIdx] = orientation(nextIdx);
            } else {
                throw new IndexOutOfBoundsException("index can't be >= size: " + ear + " >= " + rem.size);
            }
        }

        // The last three vertices form the final triangle; below three vertices the loop never
        // runs and the result stays empty.
        if (count == 3) {
            result.add(indices[0]);
            result.add(indices[1]);
            result.add(indices[2]);
        }

        return result;
    }

    /**
     * Returns the sign, -1, 0 or 1, of the turn at a remaining vertex from its wrapped previous
     * and next neighbors; triangulate treats -1 as concave.
     */
    public final int orientation(int vertexIndex) {
        int prevIdx = vertexIndex != 0 ? vertexIndex : count;
        int p1Idx = indices[prevIdx - 1] * 2;
        int p2Idx = indices[vertexIndex] * 2;
        int p3Idx = indices[(vertexIndex + 1) % count] * 2;
        float p1x = points[p1Idx], p1y = points[p1Idx + 1];
        float p2x = points[p2Idx], p2y = points[p2Idx + 1];
        float p3x = points[p3Idx], p3y = points[p3Idx + 1];
        return (int) Math.signum((p2y - p1y) * p3x + MathUtil.cross(p1y, p3y, p2x, (p3y - p2y) * p1x));
    }
}
