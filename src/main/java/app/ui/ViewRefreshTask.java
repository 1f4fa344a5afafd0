/*
 * When run, asks the world screen to refresh for the view's kind and index at a position built
 * from x and z. The flag passed in is set only when the view's mode is 1.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class ViewRefreshTask implements Runnable {

   public final ViewState view;


   public ViewRefreshTask(ViewState view) {
      this.view = view;
   }

   @Override
   public final void run() {
      BaseScreen2 screen = Game.world.screen;
      byte kind = this.view.kind;
      ViewState v;
      // x and z are scaled to a quarter with y fixed at 0. For example, x 8 and z 12 give (2, 0,
      // 3).
      Vector3 position = (new Vector3((v = this.view).x, 0.0F, v.z)).scl(0.25F);
      ViewState viewState = this.view;
      short index = viewState.index;
      boolean fromBattle;
      if(viewState.mode == 1) {
         fromBattle = true;
      } else {
         fromBattle = false;
      }

      screen.refresh(kind, position, index, fromBattle, false, false);
   }
}
