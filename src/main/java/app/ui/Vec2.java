/*
 * Mutable 2D float vector whose methods mostly change this vector in place and return it for
 * chaining; copy and cpy return a new instance. Equality and hashing go by the exact float bits,
 * while epsilonEquals allows a 0.000001 gap on each axis. The Vector interface methods cast their
 * argument to Vec2 and pass it to the typed overloads.
 */
package app.ui;

import com.badlogic.gdx.math.MathUtils;
import java.io.Serializable;

public final class Vec2 implements Serializable, Vector {
   private static final long serialVersionUID = 913902788239530931L;
   /**
    * These constants are ordinary mutable instances, so calling set, add or rotate on them changes
    * them for every user.
    */
   public static final Vec2 X = new Vec2(1.0F, 0.0F);
   public static final Vec2 Y = new Vec2(0.0F, 1.0F);
   public static final Vec2 Zero = new Vec2(0.0F, 0.0F);
   public float x;
   public float y;

   public Vec2() {
   }

   public Vec2(float x, float y) {
      this.x = x;
      this.y = y;
   }

   public Vec2(Vec2 other) {
      this.set(other);
   }

   /**
    * Returns sqrt(dx*dx + dy*dy), e.g. 3 and 4 give 5.
    */
   public static float hypot(float dx, float dy) {
      return (float)Math.sqrt(dy * dy + dx * dx);
   }

   public final Vec2 copy() {
      return new Vec2(this);
   }

   public final Vec2 set(Vec2 other) {
      this.x = other.x;
      this.y = other.y;
      return this;
   }

   public final Vec2 add(Vec2 other) {
      this.x += other.x;
      this.y += other.y;
      return this;
   }

   public final Vec2 set(float x, float y) {
      setXY(x, y);
      return this;
   }

   public final Vec2 add(float x, float y) {
      this.x += x;
      this.y += y;
      return this;
   }

   public final Vec2 sub(Vec2 other) {
      this.x -= other.x;
      this.y -= other.y;
      return this;
   }

   public final float distance(Vec2 other) {
      float dx = other.x - this.x;
      float dy = other.y - this.y;
      // Same formula as hypot on the coordinate differences, e.g. from (0,0) to (3,4) gives 5.
      return (float)Math.sqrt(dy * dy + dx * dx);
   }

   @Override
   public final String toString() {
      StringBuilder builder = (new StringBuilder()).append("(");
      builder.append(this.x);
      builder.append(",");
      builder.append(this.y);
      builder.append(")");
      return builder.toString();
   }

   public final Vec2 rotate(float degrees) {
      // Rotates counterclockwise about the origin: (1,0) rotated by 90 comes out as about (0,1),
      // within float rounding.
      double radians = degrees * MathUtils.degreesToRadians;
      float cos = (float)Math.cos(radians);
      float sin = (float)Math.sin(radians);
      // Both old coordinates are saved first, because x is overwritten before y is computed from
      // it.
      float oldX = this.x;
      float oldY = this.y;
      this.x = cos * oldX - oldY * sin;
      this.y = oldX * sin + oldY * cos;
      return this;
   }

   @Override
   public final int hashCode() {
      // Hashes the raw float bits, so it agrees with equals: 0.0F and -0.0F differ, and two NaN
      // values match.
      return (Float.floatToIntBits(this.x) + 31) * 31 + Float.floatToIntBits(this.y);
   }

   @Override
   public final boolean equals(Object obj) {
      if(this == obj) {
         return true;
      } else if(obj == null) {
         return false;
      } else if(Vec2.class != obj.getClass()) {
         return false;
      } else {
         Vec2 other = (Vec2)obj;
         if(Float.floatToIntBits(this.x) != Float.floatToIntBits(other.x)) {
            return false;
         } else {
            return Float.floatToIntBits(this.y) == Float.floatToIntBits(other.y);
         }
      }
   }

   public final boolean epsilonEquals(Vec2 other) {
      // Each axis passes when its absolute difference is at most 0.000001F; a null argument gives
      // false.
      return other != null && !(Math.abs(other.x - this.x) > 0.000001F) && !(Math.abs(other.y - this.y) > 0.000001F);
   }

   @Override
   public final Vector scale(float factor) {
      this.x *= factor;
      this.y *= factor;
      return this;
   }

   @Override
   public final Vector add(Vector other) {
      // A Vector that is not a Vec2 fails with ClassCastException here, as it does in set(Vector).
      return this.add((Vec2)other);
   }

   @Override
   public final Vector set(Vector other) {
      return this.set((Vec2)other);
   }

   @Override
   public final Vector cpy() {
      return new Vec2(this);
   }

   public final void setXY(float x, float y) {
      this.x = x;
      this.y = y;
   }
}
