/*
 * Battle command of type 23 that announces a transfer between two players and then swaps team ids
 * through a callback attached to the message. mode sets the order of the pair; confirm also
 * records a PendingAction for the pair.
 */
package app.ui;

public final class TransferEffect extends Effect3 implements Command {
    public final byte mode;
    public final boolean confirm;
    public final short targetId;

    public TransferEffect(short targetId, byte mode, boolean confirm) {
        this.mode =  mode;
        this.targetId = targetId;
        this.confirm = confirm;
    }

    @Override
    public final byte getType() {
        return 23;
    }

    @Override
    public final void execute(Player source, Player target, boolean alreadyActed, boolean bank, short moveChange, boolean multi, Battle view, ResourceDef context) {
        short pokemonId = this.targetId;

        // A targetId of -1 only reports a message naming the source.
        if (pokemonId == -1) {
            view.addMessage(Strings.format(5006, source.getName()));
            return;
        }

        Player a = null;
        Player b = null;
        final int pokemonNameId;
        ItemInfo enemyInfo;

        switch (this.mode) {
            case 0:
                a = source;
                b = target;
                break;
            case 1:
                a = target;
                b = source;
                break;
            // Mode 2, like any unlisted mode, leaves a null, so execute returns after the item
            // lookup without showing anything.
            case 2:
                break;
        }

        enemyInfo = AppContext.items.find(this.targetId);

        if (a == null) return;

        pokemonNameId = enemyInfo.nameId;

        // Both branches show the same message and callback; confirm only adds the pending pair.
        if(this.confirm) {
            view.showMessage(Strings.format((byte) 2, ActionPhase.MOVE_PANEL, 14, view.state.compute(1057, a, b),
                            a.getName(),
                            b.getName(),
                            Strings.get(pokemonNameId)), "",
                    makeCallback(a, view, b));
            PendingAction tf = new PendingAction((byte) 0, new PlayerPair(a, b));
            view.pending.add(tf);
        } else {
            view.showMessage(Strings.format((byte) 2, ActionPhase.MOVE_PANEL, 14, view.state.compute(1057, a, b),
                            a.getName(),
                            b.getName(),
                            Strings.get(pokemonNameId)), "",
                    makeCallback(a, view, b));
        }
    }

    public final Runnable makeCallback(Player a, Battle view, Player b) {
        // The players are passed on swapped, so applyTransfer's first player is execute's b. In
        // mode 0 the target gets team id 0 and the source gets targetId.
        return () -> applyTransfer(b, view, a);
    }

    private void applyTransfer(Player a, Battle view, Player b) {
        // Does nothing when no screen is current; each player's view is refreshed right after its
        // own team id changes.
        if(Game.screen.current == null) return;
        a.setTeamId((short) 0);
        view.viewOf(a).refreshView();
        b.setTeamId(this.targetId);
        view.viewOf(b).refreshView();
    }
}
