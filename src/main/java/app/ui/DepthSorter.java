package app.ui;

import com.badlogic.gdx.math.Matrix4;

import java.util.Comparator;

/**
 * Orders renderables for drawing. sortWith must set the camera before compare is used. The shared
 * tmpA and tmpB mean one instance should serve one sort at a time.
 */
public final class DepthSorter implements Sortable, Comparator {
    public final Vector3 tmpA = new Vector3();
    public final Vector3 tmpB = new Vector3();

    public RenderContext3 camera;

    @Override
    public final void sortWith(final RenderContext3 camera, final Extras extras) {
        this.camera = camera;

        extras.sort(this);
    }

    @Override
    public final int compare(final Object object, final Object object2) {
        final RenderableData a = (RenderableData) object;
        final RenderableData b = (RenderableData) object2;

        final long blendingFlag = BlendAttribute.TYPE;

        final boolean ai = a.components.has(blendingFlag) && ((BlendAttribute)a.components.get(blendingFlag)).premultiplied;
        final boolean bi = b.components.has(blendingFlag) && ((BlendAttribute)b.components.get(blendingFlag)).premultiplied;

        // Premultiplied-blended items sort after all others.
        if (ai != bi) {
            return ai ? 1 : -1;
        } else {
            //noinspection ConstantConditions
            if (ai && bi) {
                final float opacityA = ((BlendAttribute)a.components.get(blendingFlag)).opacity;
                final float b_opacity = ((BlendAttribute)b.components.get(blendingFlag)).opacity;
                // Among premultiplied items, fully opaque ones come before translucent ones.
                if (opacityA == 1f && b_opacity < 1f) {
                    return -1;
                }

                if (b_opacity == 1f && opacityA < 1f) {
                    return 1;
                }
            }

            final long depthFlag = DepthAttributes.DEPTH;

            final boolean aDepth = a.components.has(depthFlag);
            final boolean bDepth = b.components.has(depthFlag);

            // Items with a depth attribute sort after those without.
            if (aDepth != bDepth) {
                return aDepth ? 1 : -1;
            } else {
                final Matrix4 worldTransform = a.transform;
                final Vector3 localTranslation = a.position.translation;

                final Vector3 translation = tmpA;

                // A zero local offset uses the transform alone. Otherwise the path depends on g6.
                if (localTranslation.isZero()) {
                    worldTransform.jj0(translation);
                } else if (!worldTransform.g6()) {
                    worldTransform.jj0(translation).translate(localTranslation.x, localTranslation.y, localTranslation.z);
                } else {
                    translation.set(localTranslation.x, localTranslation.y, localTranslation.z).mul(worldTransform);
                }

                final Matrix4 worldTransform2 = b.transform;
                final Vector3 localTranslation2 = b.position.translation;

                final Vector3 translation2 = tmpB;

                if (localTranslation2.isZero()) {
                    worldTransform2.jj0(translation2);
                } else if (!worldTransform2.g6()) {
                    worldTransform2.jj0(translation2).translate(localTranslation2.x, localTranslation2.y, localTranslation2.z);
                } else {
                    translation2.set(localTranslation2.x, localTranslation2.y, localTranslation2.z).mul(worldTransform2);
                }

                final float depth1 = camera.camera.depthOf(translation);
                final float depth2 = camera.camera.depthOf(translation2);

                // Compare at a fixed precision of 1/1000
                final float dist = (int)(depth1 * 1000f) - (int)(depth2 * 1000f);

                final int result = dist < 0 ? -1 : (dist > 0 ? 1 : 0);

                // Premultiplied items are ordered in reverse depth.
                return ai ? -result : result;
            }
        }
    }
}
