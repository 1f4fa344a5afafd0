/*
 * Drives tweens of a two-valued Point through a TweenManager in fixed 0.1 second steps and checks
 * values at set times. The static block registers an accessor for Point, so ActionFactory.tween
 * can read and write x as type 1 and y as type 2. The tests build timelines from sequences,
 * pauses, parallel groups, scaling, repeats and easing.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class TimelineTest {
   /** A tween target with two values, x (type 1) and y (type 2). */
   static final class Point {
      float x, y;
   }

   static {
      ActionFactory.register(Point.class, new TweenAccessor() {
         public int getValues(Object target, int type, float[] values) {
            values[0] = type == 1 ? ((Point) target).x : ((Point) target).y;
            return 1;
         }

         public void setValues(Object target, int type, float[] values) {
            if (type == 1) ((Point) target).x = values[0];
            else ((Point) target).y = values[0];
         }
      });
   }

   static void run(TweenManager manager, float seconds) {
      // Ten steps per second; rounding keeps the step count whole when seconds times 10 is not an
      // exact float.
      for (int i = 0; i < Math.round(seconds * 10); i++) manager.update(0.1f);
   }

   @Test
   void stepsRunInSequenceAndGroupsTogether() {
      Point p = new Point();
      int[] completed = {0};
      ActionBuilder timeline = ActionBuilder.create()
            .add(ActionFactory.tween(p, 1, 1).to(10))
            .pause(1)
            .begin()
            .add(ActionFactory.tween(p, 1, 1).to(0))
            .add(ActionFactory.tween(p, 2, 2).to(4))
            .end();
      // Counts completion events; the count stays 0 until the group ends at second 4.
      timeline.listener = (type, tween) -> completed[0]++;
      TweenManager manager = new Canvas().actions;
      timeline.addTo(manager);
      run(manager, 0.5f);
      // Halfway through the one-second tween, x is linear: half of 10 is 5.
      assertEquals(5, p.x, 1e-3);
      run(manager, 1);
      assertEquals(10, p.x, 1e-3);
      // At 1.5 seconds the timeline is in its pause, so x stays at 10 and y is untouched.
      assertEquals(0, p.y, 1e-3);
      // The group's two steps run together from second 2.
      run(manager, 1);
      assertEquals(5, p.x, 1e-3);
      // At 2.5 seconds x is halfway from 10 to 0, and y is a quarter of the way to 4 over its 2
      // seconds.
      assertEquals(1, p.y, 1e-3);
      run(manager, 1);
      assertEquals(0, p.x, 1e-3);
      assertEquals(3, p.y, 1e-3);
      assertEquals(0, completed[0]);
      run(manager, 1);
      assertEquals(4, p.y, 1e-3);
      assertEquals(1, completed[0]);
      assertTrue(manager.tweens.isEmpty());
   }

   @Test
   void scaleRepeatAndEasing() {
      Point p = new Point();
      TweenManager manager = new TweenManager();
      // Scale 2 halves durations, so the tween takes 0.5 seconds; with power-in 2, at 0.3 seconds
      // progress is 0.6 and x is 0.6 squared, 0.36.
      ScaledBuilders.createScaled(2).add(ActionFactory.tween(p, 1, 1).to(1).ease(new PowerInEase(2))).end()
            .repeat(1, 0).addTo(manager);
      run(manager, 0.3f);
      assertEquals(0.36f, p.x, 1e-3);
      // The second run starts again from the start values.
      run(manager, 0.4f);
      // At 0.7 seconds the second run is 0.2 seconds in: progress 0.4, squared 0.16.
      assertEquals(0.16f, p.x, 1e-3);
      run(manager, 0.5f);
      // At 1.2 seconds both runs are over and x rests at its end value.
      assertEquals(1, p.x, 1e-3);
      assertTrue(manager.tweens.isEmpty());
   }
}
