package app.ui;

/**
 * What kind of action waits in the battle's queue.
 */
public enum Phase {
    NORMAL,
    IMMEDIATE,
    ACTION,
    MOVE,
    MESSAGE,
    SCENE_LOAD,
    LEVEL,
    TURN_END,
    PERSISTENT,
    RESTART,
    GENERAL
}
