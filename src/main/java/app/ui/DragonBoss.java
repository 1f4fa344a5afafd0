/*
 * Persistent bone node for "CNYDragon" that never reports flying. It places its transform at a
 * given position plus a fixed shift.
 */
package app.ui;

import com.badlogic.gdx.math.Matrix4;

public final class DragonBoss extends BoneNode {
   /**
    * Shared by all instances and overwritten on every applyOffset call.
    */
   public static final Vec3 tmpVector = new Vec3();

   public DragonBoss(World world) {
      super(world, "CNYDragon", 32.0F, null);
      this.setPersistent(true);
   }

   @Override
   public final boolean isFlying() {
      return false;
   }

   @Override
   public final void applyOffset(Vec3 position) {
      Matrix4 matrix = this.transform;
      // For example, position (1, 2, 3) becomes (1.025, 2.25, 2.9) before it is passed to Z00.
      matrix.Z00(tmpVector.set(position.x, position.y, position.z).add(0.025F, 0.25F, -0.1F));
   }
}
