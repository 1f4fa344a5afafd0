/*
 * Starts the client and drives it frame by frame. main loads settings, applies proxy and display
 * options, starts the console reader and opens the window; the backend then calls create once and
 * render every frame. create publishes this instance to the shared statics, hooks window
 * callbacks, builds audio, controllers, the canvas and input routing, and connects the session
 * last. Console lines reach the game only through the loop's queue, so commands run when tick
 * pumps it, not on the reader thread.
 */
package app.ui;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Graphics;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Authenticator;
import org.lwjgl.glfw.GLFW;

/**
 * The client's core: main opens the window through the LWJGL3 backend, and every frame runs the
 * client's loop. Lines typed at the console run as console commands on the loop.
 */
public final class Core extends ApplicationAdapter {
   /**
    * Set in create, so it stays null until the backend has created the application.
    */
   public static Core instance;
   /**
    * Shared between the console thread, which posts to it, and tick, which pumps it.
    */
   public static final MainLoop loop = new MainLoop();
   /**
    * Volatile so that a false written from any thread is seen by the next tick, which then calls
    * close.
    */
   public volatile boolean running = true;
   public final WindowEvents events = new WindowEvents();
   public final TaskRunner3 ticker = new TaskRunner3(this);
   public final Canvas canvas = new Canvas();

   static {
      // Runs when the class is initialised, before main, so dispatch already knows every command
      // when the first console line arrives.
      ConsoleCommand.register(new ExitCommand());
      ConsoleCommand.register(new SpawnAuctionsCommand());
      ConsoleCommand.register(new SayCommand());
      ConsoleCommand.register(new TimeOverrideCommand());
      ConsoleCommand.register(new SpectateCommand());
   }

   public static void main(String[] args) throws IOException {
      // Loaded first because the proxy check, the frame rate and create all read these settings.
      SettingsLoader.load(Config3.settings, new File("settings.properties"));
      // The authenticator is installed only when a proxy password is set.
      if (!ProxySettings.password.isEmpty()) {
         Authenticator.setDefault(new ProxyAuthenticator());
      }
      // GLFW init hints must be set before GLFW is initialised, which happens inside the
      // Lwjgl3Application constructor. fromFlag gets true when WAYLAND_DISPLAY is unset.
      if (System.getProperty("os.name").startsWith("Linux")) {
         GLFW.glfwInitHint(GLFW.GLFW_PLATFORM, DisplayProtocol.fromFlag(System.getenv("WAYLAND_DISPLAY") == null).getCode());
      }
      Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
      config.setWindowedMode(1280, 720);
      config.setForegroundFPS(Config3.settings.fixedFps);
      // Must come before the Lwjgl3Application constructor, because that constructor runs the
      // window's loop and returns only when the application ends.
      readConsole();
      new Lwjgl3Application(new Core(), config);
   }

   /**
    * Reads the console's lines on a thread of their own and posts each to the loop.
    */
   public static void readConsole() {
      Thread reader = new Thread(() -> {
         BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
         try {
            // The loop ends when standard input reaches its end and readLine returns null.
            for (String line; (line = in.readLine()) != null;) {
               // A copy the lambda can capture, since line itself is reassigned on every pass.
               String command = line;
               if (!command.isBlank()) {
                  // Blank lines are dropped; any other line is dispatched later, during loop.pump
                  // in tick.
                  loop.post(() -> {
                     if (!ConsoleCommand.dispatch(command)) {
                        Config3.console.print("Unknown command: " + command);
                     }
                  });
               }
            }
         } catch (IOException e) {
            // The console is gone; the client goes on without it.
         }
      }, "Console");
      // As a daemon, the reader, which may be blocked in readLine, cannot keep the JVM alive once
      // the window has closed.
      reader.setDaemon(true);
      reader.start();
   }

   @Override
   public final void create() {
      // The statics are published before anything else in create, so code reached from here can
      // find the client. mainThread records the thread that create runs on.
      instance = this;
      Engine.current = this;
      Config3.current = this;
      ThreadGuard.mainThread = Thread.currentThread();
      // A native window handle exists only under the LWJGL3 backend. The close and maximize
      // callbacks report to events.
      if (Gdx.graphics instanceof Lwjgl3Graphics) {
         long window = ((Lwjgl3Graphics) Gdx.graphics).getWindow().getWindowHandle();
         GLFW.glfwSetWindowCloseCallback(window, new WindowCloseHandler(events));
         GLFW.glfwSetWindowMaximizeCallback(window, new MaximizeRelay(events));
      }
      // Graphics is made only when a GL context exists; resize and tick check it for null.
      if (Gdx.gl != null) {
         Graphics.current = new Graphics();
      }
      Game.audio = new SoundPlayer(new AudioHost(16, !Config3.settings.sound));
      Game.music = new MusicPlayer(Game.audio.host);
      ControllerRegistry.start();
      // Called here so that Graphics and the canvas know the window's size before the first frame.
      resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
      canvas.setScreen(new LoginPanel(canvas));
      canvas.chat = new ChatWindow();
      canvas.addChild(canvas.chat);
      // Maps each backend callback to an InputEvent and returns the canvas's answer, so the
      // backend learns whether the event was taken. Key events carry the current modifier bits,
      // typed keys carry their character, and mouse events drop the pointer.
      Gdx.input.setInputProcessor(new InputAdapter() {
         @Override
         public boolean touchDown(int x, int y, int pointer, int button) {
            return canvas.dispatch(new InputEvent(InputEvent.MOUSE_DOWN, x, y, button, 0, '\0'));
         }

         @Override
         public boolean touchUp(int x, int y, int pointer, int button) {
            return canvas.dispatch(new InputEvent(InputEvent.MOUSE_UP, x, y, button, 0, '\0'));
         }

         @Override
         public boolean keyDown(int keyCode) {
            return canvas.dispatch(new InputEvent(InputEvent.KEY_DOWN, 0, 0, 0, keyCode, '\0', modifiers()));
         }

         @Override
         public boolean keyUp(int keyCode) {
            return canvas.dispatch(new InputEvent(InputEvent.KEY_UP, 0, 0, 0, keyCode, '\0', modifiers()));
         }

         @Override
         public boolean keyTyped(char character) {
            return canvas.dispatch(new InputEvent(InputEvent.KEY_TYPED, 0, 0, 0, 0, character));
         }
      });
      GameState2 session = Game.session;
      Game.screen = canvas;
      session.ui = canvas;
      session.accountName = Config3.settings.account;
      session.authKey = Config3.settings.authKey;
      // Runs last, after the session's ui, account and key are set.
      session.connect(Config3.settings.host, Config3.settings.port);
   }

   /**
    * The modifier keys held now, as InputEvent's bits.
    */
   public static int modifiers() {
      // ORs one bit for each held modifier. For example, holding left Shift and right Ctrl gives
      // SHIFT | CTRL.
      Input input = Gdx.input;
      return (input.isKeyPressed(Keys.SHIFT_LEFT) || input.isKeyPressed(Keys.SHIFT_RIGHT) ? InputEvent.SHIFT : 0)
            | (input.isKeyPressed(Keys.CONTROL_LEFT) || input.isKeyPressed(Keys.CONTROL_RIGHT) ? InputEvent.CTRL : 0)
            | (input.isKeyPressed(Keys.ALT_LEFT) || input.isKeyPressed(Keys.ALT_RIGHT) ? InputEvent.ALT : 0);
   }

   @Override
   public final void resize(int width, int height) {
      if (Graphics.current != null) {
         Graphics.current.resize(width, height);
      }
      canvas.resize(width, height);
   }

   @Override
   public final void pause() {
      // pause, resume and dispose all act on the same shared scheduler state.
      TaskScheduler.getSharedState().pause();
   }

   @Override
   public final void resume() {
      TaskScheduler.getSharedState().resume();
   }

   @Override
   public final void dispose() {
      TaskScheduler.getSharedState().dispose();
   }

   @Override
   public final void render() {
      ticker.run();
   }

   public final void tick() {
      // A wall-clock time that fades such as Fill2 measure against.
      ClockState.currentTime = System.currentTimeMillis();
      // The delta is truncated to whole milliseconds each frame: a 16.6 ms frame adds 16, so the
      // clock drifts behind real time.
      TimeState.instance.clock.elapsed += (long) (Gdx.graphics.getDeltaTime() * 1000f);
      // Posted tasks, console commands among them, run before the updates, so their effects show
      // in this frame.
      loop.pump();
      canvas.actions.update(Gdx.graphics.getDeltaTime());
      Scene.update(Gdx.graphics.getDeltaTime());
      Game.music.update();
      ControllerRegistry.update();
      if (canvas.invalid) {
         canvas.validate();
      }
      if (Graphics.current != null) {
         Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
         Graphics.current.paint(canvas);
         Scene.draw(Graphics.current);
      }
      // Checked after drawing, so the current frame finishes before exit is requested.
      if (!running) {
         close();
      }
   }

   public final void close() {
      // Asks the backend to end the application; the backend then calls dispose.
      Gdx.app.exit();
   }
}
