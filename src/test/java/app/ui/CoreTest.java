/*
 * Runs a Core inside a libGDX headless application to show that tasks posted to the shared
 * Core.loop run frame by frame, and that the running application is the one stored as
 * Core.instance. The headless backend drives its own loop thread at the configured rate, so the
 * test waits on a latch with a timeout instead of counting frames itself, then exits and joins
 * that thread. A second test checks that the proxy authenticator answers a proxy request and
 * returns nothing for a server request.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import java.net.Authenticator;
import java.net.Authenticator.RequestorType;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;

class CoreTest {
   @Test
   void loopRunsPostedTasksEachFrame() throws InterruptedException {
      CountDownLatch frames = new CountDownLatch(3);
      // A one-element array lets the lambda post itself again, since a lambda cannot name the
      // local variable it is being assigned to.
      Runnable[] frame = new Runnable[1];
      // Each frame's task posts the next, so three frames must pass.
      frame[0] = () -> {
         frames.countDown();
         if (frames.getCount() > 0) {
            Core.loop.post(frame[0]);
         }
      };
      // The first task is posted before the application starts; it runs only once frames begin.
      Core.loop.post(frame[0]);
      HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
      config.updatesPerSecond = 60;
      Core core = new Core();
      class App extends HeadlessApplication {
         App() {
            super(core, config);
         }

         // Waits for the app's pause and dispose, so that they touch no later test.
         void stop() throws InterruptedException {
            exit();
            // The join is bounded to 10 seconds so that a loop that never ends cannot hang the
            // suite.
            mainLoopThread.join(10000);
         }
      }
      App app = new App();
      assertTrue(frames.await(10, TimeUnit.SECONDS));
      // Starting the application is what leaves this core in the static instance slot.
      assertSame(core, Core.instance);
      app.stop();
   }

   @Test
   void theProxyLoginGoesToTheProxyAlone() throws Exception {
      ProxyAuthenticator login = new ProxyAuthenticator();
      URL url = new URL("http://localhost/");
      // Credentials come back for the proxy request on port 3128; the server request for the same
      // host and URL gets null.
      assertNotNull(Authenticator.requestPasswordAuthentication(login, "localhost", null, 3128, "http", "", "basic", url, RequestorType.PROXY));
      assertNull(Authenticator.requestPasswordAuthentication(login, "localhost", null, 80, "http", "", "basic", url, RequestorType.SERVER));
   }
}
