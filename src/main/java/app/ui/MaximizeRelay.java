/*
 * Relays GLFW maximize callbacks to the host by posting a DebugFlagUpdater holding the maximized
 * flag; the window handle is unused.
 */
package app.ui;

import org.lwjgl.glfw.GLFWWindowMaximizeCallback;

public final class MaximizeRelay extends GLFWWindowMaximizeCallback {
    public final WindowEvents host;

    public MaximizeRelay(final WindowEvents host) {
        this.host = host;
    }

    @Override
    public final void invoke(final long n, final boolean b) {
        this.host.post(new DebugFlagUpdater(this, b));
    }
}
