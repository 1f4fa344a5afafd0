/*
 * Orders renderables for drawing. sort stores the camera and then sorts the array with this
 * comparator. compareSprites ranks each pair first by whether its material has a BlendAttribute
 * with premultipliedAlpha set, and then by the distance from the camera to each part's world-space
 * center. Entries without that blend come first, nearest first. Premultiplied entries come after
 * them, farthest first. The two scratch vectors are reused for every comparison instead of
 * allocating new ones.
 */
package app.ui;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.Vector3;

import com.badlogic.gdx.math.Matrix4;

public final class DepthSorter2 extends SpriteDepthComparator {
	public Camera world;
	public final Vector3 tempA = new Vector3();
	public final Vector3 tempB = new Vector3();

	@Override
	public final void sort(final Camera renderCtx, final Array<Renderable> entries) {
		// world must be set before sorting, because compareSprites reads its position for every
		// pair.
		world = renderCtx;
		entries.sort(this);
	}

	@Override
	public final int compareSprites(final Renderable p1, final Renderable p2) {
        boolean p1Blend = p1.material.has(BlendAttribute.TYPE) && ((BlendAttribute) p1.material.get(BlendAttribute.TYPE)).premultipliedAlpha;
        boolean p2Blend = p2.material.has(BlendAttribute.TYPE) && ((BlendAttribute) p2.material.get(BlendAttribute.TYPE)).premultipliedAlpha;
        // A mixed pair is decided by blend alone: if p1 is premultiplied and p2 is not, the result
        // is 1, so p1 sorts later.
        if (p1Blend != p2Blend) return (p1Blend ? 1 : -1);

        Matrix4 matA = p1.worldTransform;
        Vector3 centerA = p1.meshPart.center;
        Vector3 vecA = tempA;
        // The center is taken in world space. A zero center uses the translation alone, a matrix
        // without rotation or scaling uses translation plus center, and any other matrix
        // transforms the center fully.
        if (centerA.isZero()) {
            matA.getTranslation(vecA);
        } else if (!matA.hasRotationOrScaling()) {
            matA.getTranslation(vecA).add(centerA.x, centerA.y, centerA.z);
        } else {
            vecA.set(centerA.x, centerA.y, centerA.z).mul(matA);
        }
        
        Matrix4 matB = p2.worldTransform;
        Vector3 centerB = p2.meshPart.center;
        Vector3 vecB = tempB;
        if (centerB.isZero()) {
            matB.getTranslation(vecB);
        } else if (!matB.hasRotationOrScaling()) {
            matB.getTranslation(vecB).add(centerB.x, centerB.y, centerB.z);
        } else {
            vecB.set(centerB.x, centerB.y, centerB.z).mul(matB);
        }

        // Distances are scaled by 1000 and truncated to int, so gaps under about 0.001 compare
        // equal. For example, 2.0004 and 2.0008 both become 2000.
        int distA = (int)(1000 * world.position.dst(vecA));
        int distB = (int)(1000 * world.position.dst(vecB));
        float delta = distA - distB;
        
        int ret = delta < 0 ? -1 : (delta > 0 ? 1 : 0);
        // Both entries share the same blend state here, and premultiplied pairs get the order
        // reversed so farther ones come first.
        return p1Blend ? -ret : ret;
	}

	@Override
	public final int compare(final Object arg0, final Object arg1) {
		return compareSprites((Renderable) arg0, (Renderable) arg1);
	}
}
