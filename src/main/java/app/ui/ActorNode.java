package app.ui;

/**
 * A node that an ActorFactory builds; nothing calls it.
 */
public interface ActorNode {
}
