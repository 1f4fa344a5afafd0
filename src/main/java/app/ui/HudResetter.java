/*
 * Entering queues a main-thread reset that deactivates the game layer, clears its overlay and
 * background, and zeroes the black texture's RGB; exiting does nothing.
 */
package app.ui;

public final class HudResetter implements Releasable
{ public final RenderLayer game;

  public HudResetter(final RenderLayer game)
  { this.game=game;
  }

  @Override
  public final void onEnter()
  { MainThread.queue.execute(this::resetState);
  }

  private void resetState()
  { game.active=false;
    game.overlay=null;
    game.background=null;
    ColorTextures.getInstance().black.setRgb(0,0,0);
  }

  @Override
  public final void onExit()
  { // nothing
  }

}
