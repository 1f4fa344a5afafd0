/*
 * Builds an orange HighlightEffect over a World after adding a BlendAttribute of 1.0 and a 0.01
 * THRESHOLD ValueAttribute to each of its renderables; transform shifts each point up 0.05 on y
 * before passing it on.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.graphics.Color;

public final class OrangeHighlightEffect extends HighlightEffect {

    /**
     * It is static so it can run inside the super(...) argument; it changes the given World in
     * place and returns that same World.
     */
    public static World addEffects(World original) {
        WidgetIterator listeners = original.renderables.iterator();

        while (listeners.hasNext()) {
            RenderInfo worldEntities = (RenderInstance) listeners.next();
            worldEntities.addAttribute(new BlendAttribute(1.0F));
            worldEntities.addAttribute(new ValueAttribute(ValueAttribute.THRESHOLD, 0.01F));
        }

        return original;
    }

    public OrangeHighlightEffect(World world) {
        super(addEffects(world), Color.ORANGE, true, 0.7F, new int[]{3, 4, 5});
    }

    @Override
    public final void transform(Vector3 vector) {
        // Copying into tempVector leaves the caller's vector unchanged.
        Vector3 vec3 = tempVector;
        vec3.set(vector.x, vector.y, vector.z).add(0.0F, 0.05F, 0.0F);
        super.transform(vec3);
    }
}
