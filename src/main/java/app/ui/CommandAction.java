/*
 * Battle instruction of type 93 whose effect depends on mode. Mode 0 adds a message and puts a
 * TimedEffect of kind ALT with value 5 into the battle state. Mode 1 adds a message and removes
 * ALT. Mode 2 looks up itemId and adds a formatted message naming the player and the item. Any
 * other mode does nothing, and only mode 2 reports itself as deferred.
 */
package app.ui;

public final class CommandAction extends Instruction implements Command {

    public final byte mode;
    public final short itemId;

    public CommandAction(final byte mode, final short itemId) {
        this.mode = mode;
        this.itemId = itemId;
    }

    @Override
    public final byte getType() {
        return 93;
    }

    @Override
    public final void execute(final Player player, final Player target, final boolean flag, final boolean flag2, final short n, final boolean flag3, final Battle battle, final ResourceDef resourceDef) {
        final byte mode = this.mode;
        if (mode == 0) {
            battle.addMessage(Strings.message(ActionPhase.MESSAGE, 15, 117));
            // put replaces any ALT entry already there, so repeating mode 0 resets the effect
            // instead of adding a second one.
            battle.state.effects.put(EffectKind.ALT, new TimedEffect(EffectKind.ALT, (byte) 5));
        } else if (mode == 1) {
            battle.addMessage(Strings.message(ActionPhase.MESSAGE, 15, 118));
            battle.state.effects.remove(EffectKind.ALT);
        } else if (mode == 2) {
            final PokemonInfo find = ItemLookup.instance().find(this.itemId);
            // An unknown item id produces no message.
            if (find == null) {
                return;
            }
            battle.addMessage(Strings.format((byte) 2, ActionPhase.MESSAGE, 14, battle.state.resolve(1086, player), new String[] { player.getName(true), Strings.get(find.uid) }));
        }
    }

    @Override
    public final boolean isDeferred() {
        return this.mode == 2;
    }
}
