package app.ui;

/**
 * The base of the move and item effects (see Command): instructions of the battle script that the
 * battle runs through the one call.
 */
public abstract class Effect3 extends Instruction implements Command {
}
