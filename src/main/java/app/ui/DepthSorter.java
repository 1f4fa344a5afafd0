/*
 * Comparator used as a libGDX RenderableSorter. It orders renderables in four stages. Items
 * without premultiplied-alpha blending come before items with it. Among premultiplied items, fully
 * opaque ones come before translucent ones. Next, items without a depth-test attribute come before
 * items with one. Last, items are ordered by squared distance from the camera: nearest first for
 * the non-premultiplied group, farthest first for the premultiplied group.
 */
package app.ui;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.utils.RenderableSorter;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.graphics.g3d.attributes.DepthTestAttribute;

import com.badlogic.gdx.math.Matrix4;

import java.util.Comparator;

/**
 * Orders renderables for drawing. sort must set the camera before compare is used. The shared
 * tmpA and tmpB mean one instance should serve one sort at a time.
 */
public final class DepthSorter implements RenderableSorter, Comparator {
    /**
     * tmpA and tmpB are overwritten on every compare call, holding the world positions of the two
     * renderables.
     */
    public final Vector3 tmpA = new Vector3();
    public final Vector3 tmpB = new Vector3();

    /**
     * Set by sort and read by compare for the distance step.
     */
    public Camera camera;

    @Override
    public final void sort(final Camera camera, final Array<Renderable> extras) {
        this.camera = camera;

        // Array.sort calls back into compare with pairs from extras.
        extras.sort(this);
    }

    @Override
    public final int compare(final Object object, final Object object2) {
        final Renderable a = (Renderable) object;
        final Renderable b = (Renderable) object2;

        final long blendingFlag = BlendAttribute.TYPE;

        // ai is true only when the material has a BlendAttribute and that attribute uses
        // premultiplied alpha; a missing attribute counts as false.
        final boolean ai = a.material.has(blendingFlag) && ((BlendAttribute)a.material.get(blendingFlag)).premultipliedAlpha;
        final boolean bi = b.material.has(blendingFlag) && ((BlendAttribute)b.material.get(blendingFlag)).premultipliedAlpha;

        // When exactly one item is premultiplied, that item sorts after the other.
        if (ai != bi) {
            return ai ? 1 : -1;
        } else {
            //noinspection ConstantConditions
            if (ai && bi) {
                // Opacity is checked only when both items are premultiplied. An opacity of exactly
                // 1 sorts before any value below 1.
                final float opacityA = ((BlendAttribute)a.material.get(blendingFlag)).opacity;
                final float b_opacity = ((BlendAttribute)b.material.get(blendingFlag)).opacity;
                if (opacityA == 1f && b_opacity < 1f) {
                    return -1;
                }

                if (b_opacity == 1f && opacityA < 1f) {
                    return 1;
                }
            }

            // By this point ai equals bi, so the depth-test check splits items within the same
            // blending group.
            final long depthFlag = DepthTestAttribute.Type;

            final boolean aDepth = a.material.has(depthFlag);
            final boolean bDepth = b.material.has(depthFlag);

            if (aDepth != bDepth) {
                // An item carrying a DepthTestAttribute sorts after one without it.
                return aDepth ? 1 : -1;
            } else {
                // The sort position is the mesh part's center in world space, worked out for each
                // renderable in turn.
                final Matrix4 worldTransform = a.worldTransform;
                final Vector3 localTranslation = a.meshPart.center;

                final Vector3 translation = tmpA;

                // A zero local offset uses the transform alone. Otherwise the path depends on whether the
                // transform rotates or scales.
                if (localTranslation.isZero()) {
                    // The transform's translation alone is used when the center is at the local
                    // origin.
                    worldTransform.getTranslation(translation);
                } else if (!worldTransform.hasRotationOrScaling()) {
                    // Without rotation or scaling, adding the center to the translation gives the
                    // same point as multiplying by the full matrix.
                    worldTransform.getTranslation(translation).add(localTranslation.x, localTranslation.y, localTranslation.z);
                } else {
                    // With rotation or scaling, the center is multiplied by the whole world
                    // transform.
                    translation.set(localTranslation.x, localTranslation.y, localTranslation.z).mul(worldTransform);
                }

                final Matrix4 worldTransform2 = b.worldTransform;
                final Vector3 localTranslation2 = b.meshPart.center;

                final Vector3 translation2 = tmpB;

                if (localTranslation2.isZero()) {
                    worldTransform2.getTranslation(translation2);
                } else if (!worldTransform2.hasRotationOrScaling()) {
                    worldTransform2.getTranslation(translation2).add(localTranslation2.x, localTranslation2.y, localTranslation2.z);
                } else {
                    translation2.set(localTranslation2.x, localTranslation2.y, localTranslation2.z).mul(worldTransform2);
                }

                // Squared distances give the same order as true distances without a square root.
                final float depth1 = camera.position.dst2(translation);
                final float depth2 = camera.position.dst2(translation2);

                // Compare at a fixed precision of 1/1000
                final float dist = (int)(depth1 * 1000f) - (int)(depth2 * 1000f);

                // For example, 2.0004 and 2.0001 both truncate to 2000, so they compare as equal
                // and give 0.
                final int result = dist < 0 ? -1 : (dist > 0 ? 1 : 0);

                // Both items share one blending group here, so ai decides the direction for both:
                // the premultiplied group is reversed to farthest first.
                return ai ? -result : result;
            }
        }
    }
}
