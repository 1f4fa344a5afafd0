/*
 * Orders libGDX renderables for drawing. Those whose blend attribute uses premultiplied alpha come
 * after all others, and each group is sorted by squared distance to the camera. sort stores the
 * camera before sorting, and compare relies on that field already being set.
 */
package app.ui;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.utils.RenderableSorter;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.Vector3;

import com.badlogic.gdx.math.Matrix4;

import java.util.Comparator;

public class SpriteDepthComparator implements RenderableSorter, Comparator {

    public Camera renderContext;
    /**
     * Scratch vectors that every comparison reuses and overwrites.
     */
    public final Vector3 tmpPosA = new Vector3();
    public final Vector3 tmpPosB = new Vector3();

    @Override
    public void sort(Camera renderContext, Array<Renderable> sort) {
        this.renderContext = renderContext;
        sort.sort(this);
    }

    public int compareSprites(Renderable a, Renderable b) {
        long cid = BlendAttribute.TYPE;
        boolean ap = a.material.has(cid) && ((BlendAttribute) a.material.get(cid)).premultipliedAlpha;
        boolean bp = b.material.has(cid) && ((BlendAttribute) b.material.get(cid)).premultipliedAlpha;
        if (ap != bp) return ap ? 1 : -1;
        // Each center is the mesh part's center moved into world space; the translation alone is
        // enough when the center is zero or the transform has no rotation or scaling.
        Vector3 pos = tmpPosA;
        {
            Matrix4 transform = a.worldTransform;
            Vector3 offset = a.meshPart.center;
            if (offset.isZero()) transform.getTranslation(pos);
            else if (!transform.hasRotationOrScaling()) transform.getTranslation(pos).add(offset.x, offset.y, offset.z);
            else {
                pos.set(offset.x, offset.y, offset.z).mul(transform);
            }
        }
        Vector3 posB = tmpPosB;
        {
            Matrix4 transformB = b.worldTransform;
            Vector3 offsetB = b.meshPart.center;
            if (offsetB.isZero()) transformB.getTranslation(posB);
            else if (!transformB.hasRotationOrScaling()) transformB.getTranslation(posB).add(offsetB.x, offsetB.y, offsetB.z);
            else {
                posB.set(offsetB.x, offsetB.y, offsetB.z).mul(transformB);
            }
        }
        // Squared distances are scaled by 1000 and truncated, so 2.0 and 2.0004 both give 2000 and
        // compare as equal.
        float q = (int) (1000 * renderContext.position.dst2(tmpPosA)) - (int) (1000 * this.renderContext.position.dst2(tmpPosB));
        int result = q < 0 ? -1 : (q > 0 ? 1 : 0);
        // Premultiplied renderables reverse the order so that farther ones come first; the others
        // go nearest first.
        return ap ? -result : result;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareSprites((Renderable) o1, (Renderable) o2);
    }
}
