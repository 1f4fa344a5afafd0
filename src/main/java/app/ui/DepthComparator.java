/*
 * Orders renderables for drawing by their distance from a camera. sort stores the camera in
 * context and then sorts the array with this comparator, so context must be set before any
 * comparison. compareSprites first splits entries by the premultipliedAlpha flag of their blend
 * attribute. Within each group it orders them by squared distance from the camera to the mesh
 * part's world-space center. tempA and tempB are scratch vectors reused by every comparison.
 */
package app.ui;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.Vector3;

import com.badlogic.gdx.math.Matrix4;

public final class DepthComparator extends SpriteDepthComparator {
	public final Vector3 tempA = new Vector3();
	public final Vector3 tempB = new Vector3();

	//@formatter:off
	public Camera context;
	@Override
	public void sort(Camera ctx, Array<Renderable> data) {
		// compareSprites reads context.position, so this assignment has to come before the sort.
		context = ctx;
		data.sort(this);
	}
	@Override
	public int compareSprites(Renderable a, Renderable b) {
		boolean primaryA = a.material.has(BlendAttribute.TYPE) ? ((BlendAttribute) a.material.get(BlendAttribute.TYPE)).premultipliedAlpha : false;
		boolean primaryB = b.material.has(BlendAttribute.TYPE) ? ((BlendAttribute) b.material.get(BlendAttribute.TYPE)).premultipliedAlpha : false;
		// An entry whose blend attribute has premultipliedAlpha set sorts after any entry without
		// one or with it false.
		if (primaryA != primaryB)return primaryA ? 1 : -1;
		Matrix4 transform = a.worldTransform;
		Vector3 v1 = a.meshPart.center;
		// A zero center means the translation alone is the world position. With no rotation or
		// scaling, the center is added to the translation; otherwise the full matrix transforms
		// the center.
		if (v1.isZero()) {
			transform.getTranslation(tempA);
		}else {
			if (!transform.hasRotationOrScaling()) {
				transform.getTranslation(tempA).add(v1.x, v1.y, v1.z);
			}else {
				tempA.set(v1.x,v1.y,v1.z).mul(transform);
			}
		}
		transform = b.worldTransform;
		Vector3 v2 = b.meshPart.center;
		if (v2.isZero()) {
			transform.getTranslation(tempB);
		}else {
			if (!transform.hasRotationOrScaling()) {
				transform.getTranslation(tempB).add(v2.x, v2.y, v2.z);
			}else {
				tempB.set(v2.x,v2.y,v2.z).mul(transform);
			}
		}
		// Squared distances are scaled by 1000 and truncated before subtracting, so differences
		// under 0.001 compare as equal: 2.0004 and 2.0001 both become 2000.
		float result = (int) (context.position.dst2(tempA) * 1000) - (int) (context.position.dst2(tempB) * 1000);
		int z = result < 0 ? -1 : (result > 0 ? 1 : 0);
		// z is positive when a is farther, so the plain group draws near to far and the
		// premultiplied group draws far to near.
		return primaryA ? -z : z;
	}
	@Override
	public int compare(Object o1,Object o2){
		return compareSprites((Renderable)o1,(Renderable)o2);
	}
	//@formatter:on
}
