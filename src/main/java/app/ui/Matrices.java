package app.ui;

import com.badlogic.gdx.math.Matrix4;

/**
 * Matrices that the renderers share: a scratch matrix and the identity, which is never changed.
 */
public final class Matrices {
   public static final Matrix4 shared = new Matrix4();
   public static final Matrix4 IDENTITY = new Matrix4();

   private Matrices() {
   }
}
