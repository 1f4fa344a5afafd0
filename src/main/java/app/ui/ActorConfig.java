package app.ui;

/**
 * The settings an ActorFactory builds a node from; the factory's callers read none of them.
 */
public interface ActorConfig {
}
