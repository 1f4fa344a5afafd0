/*
 * Runnable that prepares the current game screen and then asks the stored renderer to render.
 */
package app.ui;

public final class RenderTask
  implements Runnable
{
  public final RenderTarget renderer;

  public RenderTask(RenderTarget renderer)
  {
    this.renderer = renderer;
  }

  @Override
  public final void run()
  {
    Game.screen.prepare();
    this.renderer.render();
  }
}
