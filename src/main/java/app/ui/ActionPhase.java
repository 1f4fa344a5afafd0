package app.ui;

/**
 * The part of the screen or log that a message belongs to.
 */
public enum ActionPhase {
    DEFAULT,
    MAIN,
    MESSAGE,
    BATTLE_LOG,
    MOVE_PANEL,
    STATUS,
    INFO,
    DISPLAY,
    NOTICE,
    NORMAL,
    ITEM_SELECTED,
    DUEL,
    ATTACK,
    ANNOUNCE
}
