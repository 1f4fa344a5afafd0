package app.ui;

import com.badlogic.gdx.math.Matrix4;

/**
 * Sorts renderables so blended entries come after the rest. tempA and tempB are shared scratch
 * vectors, so one instance should serve only one sort at a time.
 */
public final class DepthSorter2 extends SpriteDepthComparator {
	public RenderContext3 world;
	public final Vec3 tempA = new Vec3();
	public final Vec3 tempB = new Vec3();

	@Override
	public final void prepare(final RenderContext3 renderCtx,
			final Extras entries) {
		// world must be set before sorting, because compareSprites reads world.camera for every
		// pair.
		world = renderCtx;
		entries.sort(this);
	}

	@Override
	public final int compareSprites(final RenderableData p1, final RenderableData p2) {
        boolean p1Blend = p1.attributes.has(BlendAttribute.TYPE) && ((BlendAttribute) p1.attributes.get(BlendAttribute.TYPE)).premultiplied;
        boolean p2Blend = p2.attributes.has(BlendAttribute.TYPE) && ((BlendAttribute) p2.attributes.get(BlendAttribute.TYPE)).premultiplied;
        // Premultiplied-blend entries always sort after the others, whatever their distance.
        if (p1Blend != p2Blend) return (p1Blend ? 1 : -1);

        Matrix4 matA = p1.transform;
        Vec3 centerA = p1.bounds.center;
        Vec3 vecA = tempA;
        // With a zero bounds center, no center offset is added or transformed.
        if (centerA.isZero()) {
            matA.jj0(vecA);
        } else if (!matA.g6()) {
            matA.jj0(vecA).add(centerA.x, centerA.y, centerA.z);
        } else {
            vecA.set(centerA.x, centerA.y, centerA.z).mul(matA);
        }
        
        Matrix4 matB = p2.transform;
        Vec3 centerB = p2.bounds.center;
        Vec3 vecB = tempB;
        if (centerB.isZero()) {
            matB.jj0(vecB);
        } else if (!matB.g6()) {
            matB.jj0(vecB).add(centerB.x, centerB.y, centerB.z);
        } else {
            vecB.set(centerB.x, centerB.y, centerB.z).mul(matB);
        }

        // Distances are scaled by 1000 and truncated, so gaps under about 0.001 compare equal:
        // 2.0004 and 2.0007 both become 2000.
        int distA = (int)(1000 * world.camera.distanceTo(vecA));
        int distB = (int)(1000 * world.camera.distanceTo(vecB));
        float delta = distA - distB;
        
        int ret = delta < 0 ? -1 : (delta > 0 ? 1 : 0);
        // Other entries sort near-to-far; blended entries are reversed to far-to-near.
        return p1Blend ? -ret : ret;
	}

	@Override
	public final int compare(final Object arg0, final Object arg1) {
		return compareSprites((RenderableData) arg0, (RenderableData) arg1);
	}
}
