/*
 * A persistent message-phase command: executing it sends its text to the battle channel of the
 * current game session, and does nothing when no session exists.
 */
package app.ui;

public final class BattleChatMessage extends Command2 {
    public final String message;

    public BattleChatMessage(String message) {
        this.message = message;
    }

    @Override
    public final Phase getKind() {
        return Phase.MESSAGE;
    }

    @Override
    public final boolean isPersistent() {
        return true;
    }
    @Override
    public final void execute() {
        GameState2 game = Game.session;
        if (game != null) {
            game.sendMessage(message, Channel.BATTLE);
        }
    }
}
