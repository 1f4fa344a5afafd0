package app.ui;

public final class ElasticEase extends PowerEasing {

   public ElasticEase(int exponent) {
      super(exponent);
   }

   @Override
   public final float ease(float progress) {
      // sign keeps the curve ending at 1 for both even and odd exponents
      float sign;
      if(this.exponent % 2 == 0) {
         sign = -1.0F;
      } else {
         sign = 1.0F;
      }

      // Example: exponent 2, progress 0.5 gives -(0.25) + 1 = 0.75; progress 0 gives 0 and
      // progress 1 gives 1.
      return (float)Math.pow(progress - 1.0F, this.exponent) * sign + 1.0F;
   }
}
