/*
 * A visible game object whose applyTransform offsets the given position by (0.025, 0.25, -0.25)
 * and hands it to its transform.
 */
package app.ui;

import com.badlogic.gdx.math.Matrix4;

public final class TigerObject extends GameObjectBase {

    /**
     * Shared static scratch vector, reused by every instance.
     */
    public static final Vec3 offset = new Vec3();

    public TigerObject(GameContext context) {
        super(context, "CNYTigerGameObject", 0.9f, null);
        setVisible(true);
    }

    @Override
    public void applyTransform(Vec3 position) {
        final Matrix4 matrix = transform;
        matrix.Z00(offset.set(position.x, position.y, position.z).add(0.025f, 0.25f, -0.25f));
    }
}
