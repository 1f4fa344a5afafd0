package app.ui;

import com.badlogic.gdx.math.Vector3;

/**
 * Takes the player's actions of a type at a target position, to carry them out in turn.
 */
public interface ActionQueue {
   void apply(byte type, Vector3 target, int amount, boolean noClick, boolean silent, boolean immediate);
}
