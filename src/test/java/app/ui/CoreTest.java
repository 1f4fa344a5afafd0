package app.ui;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;

class CoreTest {
   @Test
   void loopRunsPostedTasksEachFrame() throws InterruptedException {
      CountDownLatch frames = new CountDownLatch(3);
      Runnable[] frame = new Runnable[1];
      // Each frame's task posts the next, so three frames must pass.
      frame[0] = () -> {
         frames.countDown();
         if (frames.getCount() > 0) {
            Core.loop.post(frame[0]);
         }
      };
      Core.loop.post(frame[0]);
      HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
      config.updatesPerSecond = 60;
      Core core = new Core();
      new HeadlessApplication(core, config);
      assertTrue(frames.await(10, TimeUnit.SECONDS));
      assertSame(core, Core.instance);
      Gdx.app.exit();
   }
}
