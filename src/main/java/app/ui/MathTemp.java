package app.ui;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

/**
 * Scratch objects shared by the render thread's math, so a computation needs no new ones.
 */
public final class MathTemp {
   public static final Matrix4 tmpMatrix = new Matrix4();
   public static final Vector3 tmpVector = new Vector3();

   private MathTemp() {
   }
}
