/*
 * Moves a camera BoneNode between vertical levels and carries nearby entities with it. heights
 * holds x at [0], z at [1] and the y of level i at [i + 2]. setIndex jumps to a level at once.
 * update, called each frame once targetIndex differs, steps y toward the target and releases the
 * carried entities on arrival. While moving it installs itself as Game.input.activeCheck. When the
 * owner is a VehicleParts on level type 5, the host's timer and mainNode animation are driven too.
 */
package app.ui;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import app.ui.wr;

import java.util.ArrayList;

public final class TrackingController implements ReadyCheck {
   public final BoneNode camera;
   public final EntityGroup owner;
   public final VehicleParts host;
   public final int levelType;
   public final float[] heights;
   public final byte[] tileTypes;
   public final boolean halfOffset;
   /**
    * targetIndex and currentIndex differ only during a move; update does nothing while they are
    * equal.
    */
   public int targetIndex;
   public int currentIndex;
   public boolean animate = true;
   public final wr position = new wr();
   /**
    * Null when nothing is carried; filled on the first moving update and cleared on arrival.
    */
   public ArrayList trackedEntities = null;

   public TrackingController(EntityGroup owner, int levelType, float[] heights, byte[] tileTypes, int startIndex, boolean halfOffset) {
      // The created node depends only on whether levelType is 5.
      this(owner, NodeFactory.getInstance().createNode(levelType == 5), levelType, heights, tileTypes, startIndex, halfOffset);
   }

   public TrackingController(EntityGroup owner, BoneNode camera, int levelType, float[] heights, byte[] tileTypes, int startIndex, boolean halfOffset) {
      this.owner = owner;
      VehicleParts host = null;
      if (owner instanceof VehicleParts) {
         host = (VehicleParts)owner;
      }

      this.host = host;
      this.levelType = levelType;
      this.heights = heights;
      this.tileTypes = tileTypes;
      this.targetIndex = startIndex;
      this.currentIndex = startIndex;
      this.halfOffset = halfOffset;
      camera.reset();
      Matrix4 mat = camera.transform;
      // Example: heights[0] = 8 with halfOffset gives x = 8 * 0.25 + 0.375 = 2.375.
      float x = heights[0] * 0.25F + (halfOffset ? 0.375F : 0.0F);
      float y = heights[startIndex + 2] * 0.25F;
      float z = heights[1] * 0.25F + (halfOffset ? 0.375F : 0.0F);
      mat.Rp(x, y, z);
      camera.animSpeed = 1.0E8F;
      camera.setParent(Config3.scene.getRoot(), null);
      camera.setPose(startIndex, false);
      this.camera = camera;
   }

   @Override
   public boolean isReady(boolean needVisible, int flags) {
      // needVisible and flags are ignored. The result needs the entity manager and its primary
      // handle to exist, the handle's owner height to match the owner's base height, and a move in
      // progress.
      return Game.entityManager != null && Game.entityManager.getPrimaryHandle() != null && Game.entityManager.getPrimaryHandle().getOwnerHeight() == this.owner.getBaseHeight()
         ? this.currentIndex != this.targetIndex
         : false;
   }

   public void setIndex(int value) {
      // Jumps straight to the level with no stepping; both indices become equal, so update stays
      // idle. trackedEntities is left as it was.
      this.targetIndex = value;
      this.currentIndex = value;
      this.position.x = this.heights[0];
      this.position.y = this.heights[value + 2];
      this.position.z = this.heights[1];
      // Uses the same heights entries, 0.25 factor and 0.375 offsets as the constructor, applied
      // through S10.
      this.position.S10(0.25F);
      if (this.halfOffset) {
         this.position.x += 0.375F;
         this.position.z += 0.375F;
      }

      if (this.animate) {
         this.camera.animSpeed = 1.0E8F;
         this.camera.animateTo(this.targetIndex, false, null);
      }

      this.camera.transform.Z00(this.position);
      // A timer of 10000 is above update's 2.75 bound, so the level-5 hold at -36.8 stays off
      // while the timer remains that high.
      if (this.host != null && this.host.timer < 1.0F && this.levelType == 5 && value == 1) {
         this.host.timer = 10000.0F;
         this.host.mainNode.animSpeed = 1.0E8F;
         this.host.mainNode.animateTo(0, false, null);
      }
   }

   public void update() {
      if (this.currentIndex != this.targetIndex) {
         // Position is read back with jj0 and passed through S10(4.0F); heights are compared with
         // it before S10(0.25F) is applied on write-back.
         this.camera.transform.jj0(this.position);
         this.position.S10(4.0F);
         // Step toward the target height and stop exactly on it.
         if (this.heights[this.targetIndex + 2] > this.heights[this.currentIndex + 2]) {
            // Example: a delta of 0.016 moves y by 0.16 per call, so going from 0 to a target of 1
            // takes seven calls, the seventh clamped from 1.12 to 1.
            this.position.y = this.position.y + Config3.scene.delta * 10.0F;
            if (this.position.y >= this.heights[this.targetIndex + 2]) {
               this.position.y = this.heights[this.targetIndex + 2];
            }
         } else {
            // The direction comes from comparing the two levels' heights, not position.y. Equal
            // heights land here and clamp onto the target in the same call.
            this.position.y = this.position.y - Config3.scene.delta * 10.0F;
            if (this.position.y <= this.heights[this.targetIndex + 2]) {
               this.position.y = this.heights[this.targetIndex + 2];
            }
         }

         // Hold the position at the lower limit for a while on level type 5.
         if (this.host != null && this.host.timer < 2.75F && this.levelType == 5 && this.position.y < -36.8F) {
            this.position.y = -36.8F;
            // The host animation starts only while the timer is exactly 0. The timer then grows by
            // delta on each held frame until it reaches 2.75 and the clamp stops.
            if (this.host.timer == 0.0F) {
               this.host.mainNode.animSpeed = 2.5F;
               this.host.mainNode.animateTo(0, false, null);
            }

            this.host.timer = this.host.timer + Config3.scene.delta;
         }

         // The clamps above make y land on the target exactly, so this test fires on the step that
         // reaches it.
         if (MathUtils.isEqual(this.position.y, this.heights[this.targetIndex + 2])) {
            if (this.animate) {
               this.camera.animSpeed = 1.0F;
               this.camera.animateTo(this.targetIndex, false, null);
            }

            this.currentIndex = this.targetIndex;
            // Carried entities are detached, given the destination level's tile type, and have
            // their path cleared.
            if (this.trackedEntities != null) {
               for (Entity entity : (ArrayList<Entity>) this.trackedEntities) {
                  entity.sequencer.attachTo(null, false, wr.Zero);
                  entity.data.tileType = this.tileTypes[this.targetIndex];
                  entity.data.path = null;
               }

               this.trackedEntities = null;
            }

            // Plays on every arrival, even with nothing carried.
            Game.audio.play((byte)2, (short)1747);
         } else if (this.trackedEntities == null) {
            // Collect the entities standing on the moving area so they ride along.
            ArrayList<Entity> aftermath = new ArrayList<>();
            float[] stats = VehicleParts.statTable[this.levelType];
            // The area is inclusive, five tiles wide and three tall. Example: stats[0] = 10.0 and
            // stats[1] = 4 give x 9..13 and y 4..6. Only entities whose tileType matches
            // shapeTable for the current level qualify.
            int startX = (int)(stats[0] - 1.0F);
            int startY = (int)stats[1];
            int endX = startX + 4;
            int endY = startY + 2;
            byte type = VehicleParts.shapeTable[this.levelType][this.currentIndex];

            // With no entity manager, the loop runs over an empty list and the player step is
            // skipped, so nothing is carried.
            for (Entity entity : Game.entityManager != null ? (Iterable<Entity>) Game.entityManager : new ArrayList<Entity>()) {
               if (entity.data.tileX >= startX
                  && entity.data.tileX <= endX
                  && entity.data.tileY >= startY
                  && entity.data.tileY <= endY
                  && entity.data.tileType == type) {
                  aftermath.add(entity);
               }
            }

            if (Game.entityManager != null && Game.entityManager.player != null) {
               aftermath.add(Game.entityManager.player);
            }

            this.trackedEntities = aftermath;

            for (Entity entity : (ArrayList<Entity>) this.trackedEntities) {
               entity.sequencer.attachTo(this.camera, true, wr.Zero);
            }

            // Registers this ReadyCheck; isReady reports true until currentIndex reaches
            // targetIndex.
            Game.input.activeCheck = this;
         }

         // Write-back runs on every moving frame, including the arrival frame.
         this.camera.transform.Z00(this.position.S10(0.25F));
         this.camera.updateTransform();
      }
   }
}
