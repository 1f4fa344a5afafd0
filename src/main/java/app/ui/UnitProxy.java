/*
 * Entity that stands in for a base unit. Subtype, activity and pause state are read from that
 * unit, and visibility also depends on it. Health and armor report this proxy's own priority and
 * direction fields, which applyDamage overwrites along with the visible flag. Its appearance comes
 * from deriveStats, which copies a nearby non-alive unit's look when its tier and ratio match the
 * primary unit, and otherwise builds it from the base unit's data.
 */
package app.ui;

public final class UnitProxy extends Entity {
     @Override
     public final byte getSubType() {
          return this.baseUnit.data.subType;
     }

     @Override
     public final short getTypeCode() {
          return 303;
     }

     @Override
     public final boolean isVisible() {
          // Visible only when the base unit has non-zero health and is removable, and the proxy
          // view has a texture with alpha above 127.
          return this.baseUnit.getHealth() != 0 && this.baseUnit.isRemovable() && null != ((ProxyView)this.state).texture && (((ProxyView)this.state).alpha > 127);
     }

     @Override
     public final boolean isActive() {
          return this.baseUnit.isActive();
     }

     @Override
     public final RenderLayer getState() {
          return (ProxyView)this.state;
     }

     @Override
     public final boolean isPaused() {
          return this.baseUnit.isPaused();
     }

     @Override
     public final RenderLayer createDefaultState() {
          return new ProxyView(this);
     }

     /**
      * Armor reports direction and health reports priority, so readers get the values last set by
      * the constructor or by applyDamage.
      */
     @Override
     public final byte getArmor() {
          return this.direction;
     }

     @Override
     public final short getHealth() {
          return this.priority;
     }

     @Override
     public final void applyDamage(final short newPriority, final byte newDirection, final boolean visible) {
          this.priority = newPriority;
          this.direction = newDirection;
          this.visible = visible;
     }

     @Override
     public final String getLabel() {
          return "";
     }

     public UnitProxy(final Entity baseUnit, final Appearance stats, final short priority, final byte direction) {
          super(-10, stats, (byte)0);
          this.stream = new CooldownTimer(2000);
          this.baseUnit = baseUnit;
          // The timer is restarted as soon as the proxy is built.
          this.stream.restart();
          this.priority = priority;
          this.direction = direction;
     }

     public UnitProxy(final Entity baseUnit, final short priority, final byte direction) {
          this(baseUnit, deriveStats(baseUnit), priority, direction);
     }

     /**
      * Falls back to an Appearance of the entity's own data when there is no primary unit, no
      * neighbor, or a neighbor that is alive. It also falls back when the tiers differ or the
      * ratios differ by more than 2. For example, ratios 3.0 and 5.5 differ by 2.5 and fall back,
      * while 3.0 and 4.5 use the neighbor.
      */
     public static Appearance deriveStats(final Entity entityRef) {
          final Unit primary = entityRef.data.findUnit();
          if (primary == null) {
               return new Appearance(entityRef.data);
          }
          final Unit neighbor = primary.getState().findNeighbor(primary, entityRef.data.key, -1);
          if (neighbor != null && !neighbor.isAlive()) {
               if (neighbor.getTier() != primary.getTier()) {
                    return new Appearance(entityRef.data);
               }
               if (Math.abs(neighbor.getRatio() - primary.getRatio()) > 2.0f) {
                    return new Appearance(entityRef.data);
               }
               // The seed combines the neighbor's id and level with the entity's two seed values.
               return new Appearance(neighbor.getState().kind, neighbor.getState().slot, neighbor.getState().variant, neighbor.isSpecial(), neighbor.getId(), neighbor.getLevel(), neighbor.getTier(), MathUtil.deriveSeed(neighbor.getId(), neighbor.getLevel(), entityRef.data.seedA, entityRef.data.seedB));
          }
          else {
               return new Appearance(entityRef.data);
          }
     }

     public final CooldownTimer stream;
     public final Entity baseUnit;
     public short priority;
     public byte direction;
     public boolean visible;
}
