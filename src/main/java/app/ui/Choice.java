package app.ui;

/**
 * A movement choice of a unit.
 */
public enum Choice {
   DEFAULT, HOLD, HOLD_FAST, ROAM, CLIMB, COLLAPSE, FACE_PLAYER, SHIFTED_FIRST, SHIFTED_SECOND,
   STEP_POS_X, STEP_NEG_X, STEP_POS_Y, STEP_NEG_Y
}
