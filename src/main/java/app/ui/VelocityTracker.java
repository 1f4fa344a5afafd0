package app.ui;

/**
 * The last ten moves of a pointer (their deltas and the nanoseconds between them), from which a
 * fling's velocity is taken.
 */
public final class VelocityTracker {
   public float lastX;
   public float lastY;
   public float dx;
   public float dy;
   public long lastTime;
   public int count;
   public final float[] xs = new float[10];
   public final float[] ys = new float[10];
   public final long[] times = new long[10];

   /**
    * Starts over at a point, with no moves recorded.
    */
   public void start(float x, float y, long time) {
      lastX = x;
      lastY = y;
      dx = 0.0F;
      dy = 0.0F;
      count = 0;
      for (int i = 0; i < 10; ++i) {
         xs[i] = 0.0F;
         ys[i] = 0.0F;
         times[i] = 0L;
      }
      lastTime = time;
   }
}
