/*
 * Base type for game entities. Each one holds fixed appearance data, a flag byte, a movement
 * controller, a render state and an optional UnitProxy parent. Health, armor and damage go through
 * the parent. Without a parent, health and armor read 0 and damage is ignored. Bit tests on flags
 * drive the active, locked and removable checks. matchesTarget compares a frame against the
 * appearance's tick window, size and team slot.
 */
package app.ui;

import java.util.Comparator;

public abstract class Entity extends GameElement {
   public byte flags;
   public final Appearance2 data;
   /**
    * Both this initializer and the state initializer run after super(id) but before the
    * constructor body assigns data and flags. Neither may rely on those fields or on fields of
    * subclasses.
    */
   public final MoveController sequencer = new MoveController(this);
   /**
    * The abstract createDefaultState runs during Entity construction, before any subclass
    * constructor body.
    */
   public RenderLayer state = this.createDefaultState();
   public UnitProxy parent;
   /**
    * Comparator form of compareByZOrder, for sorting collections of entities.
    */
   public static final Comparator Z_ORDER_COMPARATOR = (Comparator<Entity>) Entity::compareByZOrder;
   public boolean paused = false;
   public LayerType layer = LayerType.NONE;

   public Entity(int id, Appearance2 data, byte flags) {
      super(id);
      this.data = data;
      this.flags = flags;
   }

   public static int compareByZOrder(Entity first, Entity second) {
      // Entities on the primary entity's team sort first, then UnitProxy entities, then the rest.
      // Labels are compared only when both fall in the same group.
      int firstRank = zOrderRank(first);
      int secondRank = zOrderRank(second);
      return firstRank != secondRank ? firstRank - secondRank : first.getLabel().compareTo(second.getLabel());
   }

   private static int zOrderRank(Entity entity) {
      // The team check comes first, so a UnitProxy on the primary entity's team still ranks 0.
      return entity.team == Game.entityManager.primary.team ? 0 : (entity instanceof UnitProxy ? 1 : 2);
   }

   public abstract RenderLayer createDefaultState();

   public final Appearance2 getData() {
      return this.data;
   }

   public final byte getKind() {
      return this.data.kind;
   }

   public final short getStartTime() {
      return this.data.startTick;
   }

   public final short getEndTime() {
      return this.data.endTick;
   }

   public float getSpeed() {
      return this.data.speed();
   }

   public byte getSizeX() {
      return 1;
   }

   public byte getSizeY() {
      return 1;
   }

   public final MoveController getTimeline() {
      return this.sequencer;
   }

   public RenderLayer getState() {
      return this.state;
   }

   public void updateTree(boolean force) {
      // The own interpolation is updated before the parent's, and the call then walks up the
      // parent chain.
      this.sequencer.updateInterpolation();
      if (this.parent != null) {
         this.parent.updateTree(force);
      }
   }

   public abstract byte getSubType();

   public abstract short getLength();

   public boolean isCollidable() {
      return false;
   }

   public boolean isPaused() {
      return this.paused;
   }

   public final boolean hasFlag2() {
      return (this.flags & 2) != 0;
   }

   public boolean isActive() {
      return (this.flags & 1) != 0;
   }

   public void setActive(boolean active) {
      if (active) {
         // Bit 1 marks the entity as active.
         this.flags = (byte)(this.flags | 1);
      } else {
         // -2 is ~1, so only bit 1 is cleared and every other flag is kept.
         this.flags = (byte)(this.flags & -2);
      }
   }

   public final boolean isLocked() {
      return (this.flags & 16) != 0;
   }

   public void applyDamage(short amount, byte kind, boolean silent) {
      if (this.parent != null) {
         this.parent.applyDamage(amount, kind, silent);
      }
   }

   public short getHealth() {
      // Health is the parent's priority and armor is the parent's direction.
      return this.parent == null ? 0 : this.parent.priority;
   }

   public byte getArmor() {
      return this.parent == null ? 0 : this.parent.direction;
   }

   public final boolean isRemovable() {
      if (this.parent == null) {
         return false;
      } else if ((this.flags & -128) != 0) {
         return true;
      } else if (this.getState().isTransparent()) {
         return false;
      } else {
         // 51 is 0x33, so bits 1, 2, 16 and 32 must all be clear.
         return (this.flags & 51) == 0;
      }
   }

   public Entity getRoot() {
      return null;
   }

   public boolean canInteract() {
      return false;
   }

   public final boolean hasFlags(byte mask) {
      return (this.flags & mask) != 0;
   }

   public boolean isMarker() {
      return this instanceof Marker;
   }

   public String getDisplayName() {
      return "";
   }

   public final void setLayer(LayerType layer) {
      // The primary entity only ever takes the NONE layer
      if (layer != LayerType.NONE && this == Game.entityManager.primary) {
         return;
      }

      this.layer = layer;
   }

   public boolean isAnimated() {
      return false;
   }

   public boolean isVisible() {
      return true;
   }

   public SpriteAnim getOwner() {
      return null;
   }

   public final boolean matchesTarget(byte teamIndex, Frame frame) {
      // The appearance's targetType must equal the frame's isSpecial result before any other check
      // runs.
      if (this.data.targetType != frame.isSpecial()) {
         return false;
      } else if (Vehicles.isVehicle(this.data.kind) && (this.data.stateA != frame.getState().statusA || this.data.stateB != frame.getState().statusB)) {
         return false;
      } else if (frame.getId() >= this.data.startTick && frame.getId() < this.data.startTick + this.getSizeX()) {
         if (frame.getLevel() > this.data.endTick - this.getSizeY() && frame.getLevel() <= this.data.endTick) {
            if (Vehicles.isVehicle(this.data.kind)) {
               // Vehicle teams are compared in groups of three: slots 4 and 5 match (4/3 = 5/3 =
               // 1), while 2 and 3 do not. A negative value on either side skips the check.
               if (teamIndex >= 0 && this.data.teamSlot >= 0 && teamIndex / 3 != this.data.teamSlot / 3) {
                  return false;
               }
            } else if (frame.getTier() != this.data.teamSlot && (this.data.teamSlot >= 0 || frame.getTier() != 0)) {
               return false;
            }

            return true;
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   public final void readStateA() {
      byte stateA = this.data.stateA;
   }

   public final void readStateB() {
      byte stateB = this.data.stateB;
   }
}
