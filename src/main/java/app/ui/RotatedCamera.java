/*
 * Camera over a World, with 64 passed to its base, turned -90 degrees about the Y axis.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class RotatedCamera extends Camera {

    public RotatedCamera(World scene) {
        super(scene, 64F);
        orientation.rotate(new Vector3(0F, 1.0F, 0F), -90.0F);
    }

    @Override
    public final void update(Vector3 position) {
        super.update(position);
    }
}
