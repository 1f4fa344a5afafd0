/*
 * Network task that reads a unit id, a pose mode, a pose and a facing, then applies them to that
 * unit's sprite. The manager's primary sprite is checked first by id. Otherwise the entity table
 * is searched, and entries that are not sprites are left alone. A selection with the same unit id
 * also gets the new facing.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class UnitStatusPacket extends BasePacketTask {
     public UnitStatusPacket(ChannelContext channel, ByteBuffer body) {
          super(channel, body);
     }

     @Override
     public final void readPayload() {
          this.unitId = this.buffer.getInt();
          // Mode 1 selects the primary pose, and any other value selects the secondary pose.
          this.usePrimary = (1 == this.readMode());
          this.pose = this.readPose();
          this.facing = this.buffer.get();
     }

     @Override
     public final void apply() {
          EntityManager mgr = this.getGameState().manager;
          final int entityId = this.unitId;
          final boolean usePrim = this.usePrimary;
          final Pose pos = this.pose;
          final byte dir = this.facing;
          UnitSprite primary;
          if ((primary = mgr.primary) != null && mgr.primaryId == entityId) {
               primary.facing = dir;
               primary.anim.direction = dir;
               final Pose construct = usePrim ? primary.anim.primaryPose : primary.anim.secondaryPose;
               construct.setPose(pos);
               // drop cached frames so they are rebuilt for the new pose
               mgr.primary.anim.frames = new Frame[BodyPart.ALL.length];
          }
          else {
               Entity e;
               // An entry that is not a UnitSprite, including a null one, is skipped.
               if ((e = (Entity)mgr.entries.get(entityId)) instanceof UnitSprite) {
                    primary = (UnitSprite)e;
                    primary.facing = dir;
                    primary.anim.direction = dir;
                    final Pose construct2 = usePrim ? primary.anim.primaryPose : primary.anim.secondaryPose;
                    construct2.setPose(pos);
                    // Resets the frame cache the same way as the primary branch, sized to
                    // BodyPart.ALL.
                    primary.anim.frames = new Frame[BodyPart.ALL.length];
               }
          }
          // The selection is updated whether or not any sprite matched.
          if (this.getGameState().selection.unitId == this.unitId) {
               this.getGameState().selection.facing = this.facing;
          }
     }

     public int unitId;
     public boolean usePrimary;
     public Pose pose;
     public byte facing;
}
