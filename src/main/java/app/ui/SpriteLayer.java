package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

/**
 * One layer of a sprite frame: drawn with its transform and tint while it is visible.
 */
public class SpriteLayer {
    public final Matrix4 transform = new Matrix4();
    public final Color tint = new Color(Color.WHITE);
    public boolean visible = true;

    public void setTint(Color color) {
        tint.set(color);
    }
}
