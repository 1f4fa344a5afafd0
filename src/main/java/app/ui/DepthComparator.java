package app.ui;

import com.badlogic.gdx.math.Matrix4;

public final class DepthComparator extends SpriteDepthComparator {
	/**
	 * Scratch vectors, reused by every comparison.
	 */
	public final Vector3 tempA = new Vector3();
	public final Vector3 tempB = new Vector3();

	//@formatter:off
	public RenderContext3 context;
	@Override
	public void prepare(RenderContext3 ctx, Extras data) {
		context = ctx;
		data.sort(this);
	}
	@Override
	public int compareSprites(RenderableData a, RenderableData b) {
		boolean primaryA = a.components.has(BlendAttribute.TYPE) ? ((BlendAttribute) a.components.get(BlendAttribute.TYPE)).premultiplied : false;
		boolean primaryB = b.components.has(BlendAttribute.TYPE) ? ((BlendAttribute) b.components.get(BlendAttribute.TYPE)).premultiplied : false;
		// Sprites with premultiplied blending always sort after those without.
		if (primaryA != primaryB)return primaryA ? 1 : -1;
		Matrix4 transform = a.matrix;
		Vector3 v1 = a.placement.position;
		if (v1.isZero()) {
			transform.jj0(tempA);
		}else {
			if (!transform.g6()) {
				transform.jj0(tempA).add(v1.x, v1.y, v1.z);
			}else {
				tempA.set(v1.x,v1.y,v1.z).mul(transform);
			}
		}
		transform = b.matrix;
		Vector3 v2 = b.placement.position;
		if (v2.isZero()) {
			transform.jj0(tempB);
		}else {
			if (!transform.g6()) {
				transform.jj0(tempB).add(v2.x, v2.y, v2.z);
			}else {
				tempB.set(v2.x,v2.y,v2.z).mul(transform);
			}
		}
		// Depth is truncated to thousandths before comparing, e.g. 1.0004 and 1.0009 both give
		// 1000 and tie.
		float result = (int) (context.camera.depth(tempA) * 1000) - (int) (context.camera.depth(tempB) * 1000);
		int z = result < 0 ? -1 : (result > 0 ? 1 : 0);
		// Premultiplied sprites sort in reverse depth order among themselves.
		return primaryA ? -z : z;
	}
	@Override
	public int compare(Object o1,Object o2){
		return compareSprites((RenderableData)o1,(RenderableData)o2);
	}
	//@formatter:on
}
