/*
 * Applies a stored duel outcome to a battle. It looks up the board for the stored side and the
 * opposite side, resets the stored side's board, and applies each action array to one board. It
 * reports a penalty, gives the win items to the local player when they hold the stored side, and
 * always ends by adding a ResultEvent. All of this happens only when the stored side's board
 * exists.
 */
package app.ui;

import java.text.NumberFormat;

public final class DuelResultHandler extends TimedHandler
{
    public final AbstractTileData[] leftActions;
    public final AbstractTileData[] rightActions;
    public final int durationTicks, penaltyAmount;
    public final AbstractTileData[] winItems;
    public final byte side;

    public DuelResultHandler(byte side, AbstractTileData[] leftActions, AbstractTileData[] rightActions, int durationTicks, int penaltyAmount, AbstractTileData[] winItems)
    {
        this.side = side;
        this.leftActions = leftActions;
        this.rightActions = rightActions;
        this.durationTicks = durationTicks;
        this.penaltyAmount = penaltyAmount;
        this.winItems = winItems;
    }

    @Override
    public final void applyResult(Battle battle)
    {
        final GameState state = battle.state;
        final byte side = state.getLocalSide();

        // Side 0 maps to 1, and any other value maps to 0.
        final byte rightSide = (byte)(this.side == 0 ? 1 : 0);

        final GridBoard rightBoard = state.getBoard(this.side);
        final GridBoard leftBoard = state.getBoard(rightSide);

        // Returning early here skips the effects, the messages and the ResultEvent.
        if (rightBoard == null) return;

        final String playerName = rightBoard.getName();
        rightBoard.reset();

        boolean hasEffect = false;

        // In multiplayer, each board's actions are applied only on the client whose local side
        // owns that board.
        if (!state.multiplayer || rightSide == side) hasEffect = leftBoard.applyActions(battle, false, playerName, this.leftActions, this.durationTicks);

        // The |= keeps a true result from the first board's actions.
        if (!state.multiplayer || this.side == side) hasEffect |= rightBoard.applyActions(battle, true, playerName, this.rightActions, this.durationTicks);

        if ((hasEffect || this.penaltyAmount > 0) && this.side == side && (state.mirrored || this.side == side)) {
            Game.instance.showMessage(leftBoard.getOwner(), leftBoard.getSlots());
        }

        if (this.penaltyAmount > 0) {
            // The penalty is grouped using the default locale, e.g. 1500 becomes "1,500" under a
            // US locale.
            battle.addMessage(Strings.get((byte) 2, ActionPhase.DUEL, 15, 59, new String[] { playerName, NumberFormat.getInstance().format(this.penaltyAmount) }));
        }

        if (this.side == side) {
            // Null slots in winItems are skipped.
            for (AbstractTileData item : this.winItems) {
                if (item != null) battle.addItem(item);
            }
        }

        battle.events.add(new ResultEvent());
    }
}
