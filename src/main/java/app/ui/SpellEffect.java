/*
 * Battle command of type 31 that applies a stored spell to a target player. It sets the spell and
 * the pending damage, queues a position sync and adds a message on the battle, and copies the hit
 * and miss keyframes and the slot values onto the target. Last, it posts a hit application and a
 * refresh to the main loop executor. Null keyframes given to the constructor become
 * Keyframes.NONE.
 */
package app.ui;

public final class SpellEffect extends BattleEffect implements Command {
     public SpellEffect(final short spellId, final byte level, final short[] statusIds, final short damage, final short range, final byte flags, final byte[] slotData, final Keyframes onHitMacro, final Keyframes onMissMacro) {
          super();
          this.spellId = spellId;
          this.level = level;
          this.statusIds = statusIds;
          this.damage = damage;
          this.range = range;
          this.flags = flags;
          this.slotValues = slotData;
          this.onHitEffect = ((onHitMacro != null) ? onHitMacro : Keyframes.NONE);
          this.onMissEffect = ((onMissMacro != null) ? onMissMacro : Keyframes.NONE);
     }

     @Override
     public final byte getType() {
          return 31;
     }

     @Override
     public final void execute(final Player target, final Player caster, final boolean hit, final boolean isTargetSelf, final short damage, final boolean targetSelf, final Battle battle, final ResourceDef spellDef) {
          // Only target, caster and battle among the parameters are used. The spell data all comes
          // from this command's fields.
          target.applySpell(this.spellId, this.level, this.statusIds, null, this.range, this.flags);
          // Uses the stored damage field, not the damage parameter.
          target.pendingDamage = this.damage;
          final SyncState sync = new SyncState(target, Geometry.fromTile(target.tileX, target.tileY));
          battle.pendingSyncs.add(sync);
          final ActionPhase phase = ActionPhase.ATTACK;
          final int value = battle.state.compute(644, target, caster);
          final String[] format = new String[2];
          format[0] = target.getName();
          // The spell name's string id is the spell id plus 150000, so spell 12 reads string
          // 150012.
          format[1] = Strings.get(this.spellId + 150000);
          battle.addMessage(Strings.format((byte) 2, phase, 14, value, format));
          target.onHitEffect = this.onHitEffect;
          target.onMissEffect = this.onMissEffect;
          final byte[] slotValues = this.slotValues;
          // slotValues is indexed in step with SlotType.all, so it must not be longer than that
          // array. Each value is written at that slot type's own index.
          for (int i = 0; i < slotValues.length; ++i) {
               final SlotType slot = SlotType.all[i];
               final byte slotValue = slotValues[i];
               // a locked target only takes non-negative slot values
               if ((!target.locked || slotValue >= 0)) {
                    target.slots[slot.index] = slotValue;
               }
          }
          // The group hit and the refresh run on the executor, after the slot writes above.
          MainLoop.executor.post(() -> {
               battle.groupOf(target).applyHit(target, false, target.getStance());
               target.refresh();
          });
     }

     public final short spellId;
     public final short damage;
     public final short range;
     public final byte level;
     public final byte flags;
     public final short[] statusIds;
     public final byte[] slotValues;
     public final Keyframes onHitEffect;
     public final Keyframes onMissEffect;
}
