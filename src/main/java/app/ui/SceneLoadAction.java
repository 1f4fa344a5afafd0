/*
 * Command that creates a cutscene stage for the species found by sceneId, builds it once and
 * publishes it as the session's current stage. Grid coordinates choose the source unit and the
 * target, and a negative row or column means none. isReady is true until a stage exists, and after
 * that only once the stage is done. A failure to find or build the stage is logged and shown
 * through the notifier.
 */
package app.ui;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SceneLoadAction extends Command2 {
   public static final Logger LOG = LoggerFactory.getLogger(SceneLoadAction.class);
   public final byte fromRow;
   public final byte fromCol;
   public final byte toRow;
   public final byte toCol;
   public final short sceneId;
   public Stage2 scene;
   /**
    * Set only after a build attempt, whether it succeeded or failed, so build never runs twice.
    */
   public boolean executed = false;
   /**
    * Selects buildImmediate instead of build.
    */
   public final boolean immediate;

   public SceneLoadAction(byte fromRow, byte fromCol, byte toRow, byte toCol, short sceneId, boolean immediate) {
      this.fromRow = fromRow;
      this.fromCol = fromCol;
      this.toRow = toRow;
      this.toCol = toCol;
      this.sceneId = sceneId;
      this.immediate = immediate;
   }

   @Override
   public final boolean isReady() {
      Stage2 current = this.scene;
      // No stage counts as ready, so a missing or failed scene never blocks the caller.
      return current == null || current.isDone();
   }

   @Override
   public final void execute() {
      GameState state = Game.session;
      if (state == null) {
         return;
      }

      // A scene is created only for a positive id, only while none is stored and only before the
      // build has run. Later calls reuse it.
      if (this.sceneId > 0) {
         SpeciesInfo info = ItemLookup.instance().find(this.sceneId);
         if (info != null && this.scene == null && !this.executed) {
            Player source;
            // Both the row and the column must be non-negative, otherwise there is no source.
            if (this.fromRow >= 0 && this.fromCol >= 0) {
               source = state.units[this.fromRow][this.fromCol];
            } else {
               source = null;
            }

            Player target;
            if (this.toRow >= 0 && this.toCol >= 0) {
               target = state.units[this.toRow][this.toCol];
            } else {
               target = null;
            }

            Stage2 created;
            // Busy-state scenes with a target row receive the whole target row. Others get a
            // one-element array holding the target, which may be null.
            if (info.isBusyState() && this.toRow >= 0) {
               // The whole target row is passed as-is, in place of the single target.
               Player[] row = state.units[this.toRow];
               created = SceneFactory.INSTANCE.create(source, info.speciesId);
               created.setUnits(row);
            } else {
               Player[] units = new Player[1];
               units[0] = target;
               created = SceneFactory.INSTANCE.create(source, info.speciesId);
               created.setUnits(units);
            }

            this.scene = created;
         }
      }

      // This runs on every execute call while a positive id has no stage, including after a lookup
      // miss or a failed build, so the error repeats each time.
      if (this.scene == null && this.sceneId > 0) {
         LOG.error(Strings.format(5033, Integer.toString(this.sceneId)));
         Game.notifier.show(Strings.format(5034, Integer.toString(this.sceneId)));
      }

      if (!this.executed) {
         Stage2 pending = this.scene;
         if (pending != null) {
            try {
               if (this.immediate) {
                  pending.buildImmediate();
               } else {
                  pending.build();
               }
            } catch (Exception e) {
               LOG.error(Strings.format(5033, Integer.toString(this.sceneId)), e);
               Game.notifier.show(Strings.format(5034, Integer.toString(this.sceneId)));
               // Clearing the stage makes isReady true and publishes null below.
               this.scene = null;
            }

            this.executed = true;
         }
      }

      // Reads Game.session again instead of the local state. It is assigned even when no stage
      // exists, which clears any current stage, including when sceneId is zero or negative.
      Game.session.stageHost.currentStage = this.scene;
   }

   @Override
   public final Phase getKind() {
      return Phase.SCENE_LOAD;
   }
}
