package app.ui;

/**
 * A setting that the renderer applies before it draws, such as how a texture is sampled.
 */
public abstract class RenderState {
}
