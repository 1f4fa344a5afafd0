/*
 * Fills MeshData with a strip of quads between a lower and an upper vertex ring, then adds one cap
 * at each half height.
 */
package app.ui;

/**
 * Builds a tube mesh from two vertex rings and closes both ends with caps.
 */
public final class RingMeshFactory
extends MeshBuilder {
    public static void buildRing(MeshData meshData, float ringRadius, float thickness, float segments, int segmentsCount) {
        float capStartAngle = 0.0f;
        float halfWidth = ringRadius * 0.5f;
        float halfHeight = thickness * 0.5f;
        float halfDepth = segments * 0.5f;
        float angleOffset = 0.0f;
        // Example with segmentsCount 4: angleStep is π/2 and uStep is 0.25, so the loop visits
        // angles 0 to 2π while u runs from 1 down to 0.
        float angleStep = (float)Math.PI * 2 / (float)segmentsCount;
        float uStep = 1.0f / (float)segmentsCount;
        Segment lower = topPool.obtain(null, null);
        lower.closed = true;
        lower.visible = true;
        lower.smooth = true;
        Segment upper = sidePool.obtain(null, null);
        upper.closed = true;
        upper.visible = true;
        upper.smooth = true;
        short prevLower = 0;
        short prevUpper = 0;
        // The loop runs segmentsCount + 1 times and adds two vertices per pass, so 4 segments need
        // 10 vertices. The last pass repeats the first position at 2π but with u 0, which gives
        // the seam its own texture coordinates.
        meshData.ensureCapacity((segmentsCount + 1) * 2);
        meshData.setIndexCount(segmentsCount);
        for (int i = 0; i <= segmentsCount; ++i) {
            float angle = angleOffset + angleStep * (float)i;
            float u = 1.0f - uStep * (float)i;
            lower.position.set(Trig.cos(angle) * halfWidth, 0.0f, Trig.sin(angle) * halfDepth);
            lower.transform.multiply(lower.position).update();
            lower.position.y = -halfHeight;
            lower.uv.x = u;
            lower.uv.y = 1.0f;
            upper.position.set(lower.position.x, lower.position.y, lower.position.z);
            upper.transform.multiply(lower.transform);
            upper.position.y = halfHeight;
            upper.uv.x = u;
            upper.uv.y = 0.0f;
            short lowerIndex = meshData.addVertex(lower);
            short upperIndex = meshData.addVertex(upper);
            // The first pass has no previous column, so quads start at i = 1 and number
            // segmentsCount in total.
            if (i != 0) {
                meshData.addQuad(prevUpper, upperIndex, lowerIndex, prevLower);
            }
            prevLower = lowerIndex;
            prevUpper = upperIndex;
        }
        CaseBuilder.addCap(meshData, ringRadius, segments, segmentsCount, halfHeight, 1.0f, 1.0f, capStartAngle, 360.0f);
        CaseBuilder.addCap(meshData, ringRadius, segments, segmentsCount, -halfHeight, -1.0f, -1.0f, -180.0f, 180.0f);
    }
}
