/*
 * Handles the GLFW window-close callback by passing a CallbackRunner, holding this handler and the
 * window handle, to the target's post method.
 */
package app.ui;

import org.lwjgl.glfw.GLFWWindowCloseCallback;

public final class WindowCloseHandler extends GLFWWindowCloseCallback {

    public final WindowEvents target;

    public WindowCloseHandler(WindowEvents handler) {
        super();
        target = handler;
    }

    @Override
    public void invoke(long l) {
        this.target.post(new CallbackRunner(this, l));
    }
}
