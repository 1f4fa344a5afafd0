package app.ui;

/**
 * A condition that lasts on the battle's field, kept in BattleState.entries.
 */
public enum StateKey {
   PROTECTED
}
