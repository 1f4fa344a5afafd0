/*
 * Describes a blending render attribute: a premultiplied-alpha flag, a source and destination
 * blend function and an opacity, all registered under one attribute type. Every constructor
 * funnels into the four-argument one, filling in true, 770, 771 and 1.0 where a value is left out,
 * and copy() reuses the copy constructor. hashCode and compareTo both read the same four fields
 * after the base type.
 */
package app.ui;

import com.badlogic.gdx.graphics.g3d.Attribute;
import com.badlogic.gdx.math.MathUtils;

public final class BlendAttribute extends Attribute {
   /**
    * Registered once when the class loads; compareTo casts to BlendAttribute only after finding
    * that both attributes carry this type.
    */
   public static final long TYPE = Attribute.register("blended");
   public static int sharedCount = 0;
   public final int srcFunc;
   public final int dstFunc;
   public float opacity;
   public final boolean premultipliedAlpha;

   public BlendAttribute() {
      this(null);
   }

   public BlendAttribute(boolean premultipliedAlpha, int srcFunc, int dstFunc, float opacity) {
      super(TYPE);
      this.premultipliedAlpha = premultipliedAlpha;
      this.srcFunc = srcFunc;
      this.dstFunc = dstFunc;
      this.opacity = opacity;
   }

   public BlendAttribute(int srcFunc, int dstFunc, float opacity) {
      this(true, srcFunc, dstFunc, opacity);
   }

   public BlendAttribute(int srcFunc, int dstFunc) {
      this(srcFunc, dstFunc, 1.0F);
   }

   public BlendAttribute(boolean premultipliedAlpha, float opacity) {
      this(premultipliedAlpha, 770, 771, opacity);
   }

   public BlendAttribute(float opacity) {
      this(true, opacity);
   }

   /**
    * A null source yields the defaults, so new BlendAttribute() gives true, 770, 771 and 1.0.
    */
   public BlendAttribute(BlendAttribute other) {
      this(other == null || other.premultipliedAlpha, other == null ? 770 : other.srcFunc, other == null ? 771 : other.dstFunc, other == null ? 1.0F : other.opacity);
   }

   @Override
   public final int hashCode() {
      int result = super.hashCode();
      result = 947 * result + (this.premultipliedAlpha ? 1 : 0);
      result = 947 * result + this.srcFunc;
      result = 947 * result + this.dstFunc;
      result = 947 * result + Float.floatToRawIntBits(this.opacity);
      return result;
   }

   @Override
   public final Attribute copy() {
      return new BlendAttribute(this);
   }

   @Override
   public final int compareTo(Attribute o) {
      Attribute attribute = o;
      long diff;
      if ((diff = this.type - attribute.type) != 0L) {
         return (int)diff;
      } else {
         BlendAttribute other = (BlendAttribute)attribute;
         if (this.premultipliedAlpha != other.premultipliedAlpha) {
            return this.premultipliedAlpha ? 1 : -1;
         } else {
            // Orders by srcFunc, then dstFunc, then opacity using a tolerant equality check;
            // higher opacity sorts first, so 0.8 against 0.5 returns -1.
            return (diff = (long)(this.srcFunc - other.srcFunc)) != 0L ? (int)diff : (diff = (long)(this.dstFunc - other.dstFunc)) != 0L ? (int)diff : (MathUtils.isEqual(this.opacity, other.opacity) ? 0 : (this.opacity < other.opacity ? 1 : -1));
         }
      }
   }
}
