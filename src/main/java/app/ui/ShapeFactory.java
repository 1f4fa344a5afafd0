/*
 * Abstract producer of a Vec2 from two points. Its class initializer builds the shared curve
 * instances and also constructs several other objects.
 */
package app.ui;

public abstract class ShapeFactory {

   public static final Vec2 linear = new Vec2();
   public static final EaseCurve eased = new EaseCurve();
   public static final BounceCurve bounce;
   public static final SmoothCurve smooth;


   static {
      new FitViewport();
      bounce = new BounceCurve();
      new ScaledVectorProvider();
      new ZigzagShape();
      smooth = new SmoothCurve();
      new SpiralShape();
      new WaveShape();
      new SineShape();
   }

   /**
    * Subclasses turn the two coordinate pairs into a vector.
    */
   public abstract Vec2 createShape(float x1, float y1, float x2, float y2);

}
