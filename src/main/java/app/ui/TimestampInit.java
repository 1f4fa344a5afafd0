/*
 * Shows message 5000, marks the battle state synced and records the current epoch time in whole
 * seconds.
 */
package app.ui;

public final class TimestampInit extends TimedHandler {

    @Override
    public final void apply(Battle battle) {
        battle.showMessage(Strings.get(5000));
        GameState state = battle.state;
        state.synced = true;
        state.timestampSeconds = (int)(System.currentTimeMillis() / 1000);
    }
}
