package app.ui;

import com.badlogic.gdx.math.Matrix4;

import java.util.Comparator;

public class SpriteDepthComparator implements Sortable, Comparator {

    public RenderContext3 renderContext;
    public final Vector3 tmpPosA = new Vector3();
    public final Vector3 tmpPosB = new Vector3();

    @Override
    public void prepare(RenderContext3 renderContext, Extras sort) {
        this.renderContext = renderContext;
        // The context must be set before sorting, because every compare reads its camera.
        sort.sort(this);
    }

    public int compareSprites(RenderableData a, RenderableData b) {
        long cid = BlendAttribute.TYPE;
        boolean ap = a.components.hasComponent(cid) && ((BlendAttribute) a.components.getComponent(cid)).premultiplied;
        boolean bp = b.components.hasComponent(cid) && ((BlendAttribute) b.components.getComponent(cid)).premultiplied;
        // Premultiplied sprites always sort after the others, whatever their depth.
        if (ap != bp) return ap ? 1 : -1;
        // The shared temp vectors avoid allocation, so one instance must not sort on two threads
        // at once.
        Vector3 pos = tmpPosA;
        {
            Matrix4 transform = a.worldMatrix;
            Vector3 offset = a.placement.offset;
            if (offset.uY()) transform.jj0(pos);
            else if (!transform.g6()) transform.jj0(pos).C6(offset.x, offset.y, offset.z);
            else {
                pos.Hs0(offset.x, offset.y, offset.z).pw(transform);
            }
        }
        Vector3 posB = tmpPosB;
        {
            Matrix4 transformB = b.worldMatrix;
            Vector3 offsetB = b.placement.offset;
            if (offsetB.uY()) transformB.jj0(posB);
            else if (!transformB.g6()) transformB.jj0(posB).C6(offsetB.x, offsetB.y, offsetB.z);
            else {
                posB.Hs0(offsetB.x, offsetB.y, offsetB.z).pw(transformB);
            }
        }
        // Depth is scaled by 1000 and truncated. For example, 2.0004 and 2.0009 both become 2000
        // and compare equal.
        float q = (int) (1000 * renderContext.camera.depth(tmpPosA)) - (int) (1000 * this.renderContext.camera.depth(tmpPosB));
        int result = q < 0 ? -1 : (q > 0 ? 1 : 0);
        // Premultiplied sprites are ordered by reversed depth.
        return ap ? -result : result;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareSprites((RenderableData) o1, (RenderableData) o2);
    }
}
