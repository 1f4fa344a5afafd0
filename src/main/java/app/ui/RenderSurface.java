/*
 * Surface contract exposing size, viewport and pixel readback as a float array or FloatBuffer,
 * plus attach and detach against a shader program; being Disposable, it is released through
 * dispose.
 */
package app.ui;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.Viewport;
import java.nio.FloatBuffer;

public interface RenderSurface extends Disposable {

    int getWidth();

    int getHeight();

    Viewport getViewport();

    void readPixels(int x, int y, float[] destination);

    FloatBuffer getFloatBuffer(boolean flip);

    void attach(ShaderProgram program, int[] ints);

    void detach(ShaderProgram program, int[] ints);
}
