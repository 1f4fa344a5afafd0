package app.ui;

/**
 * Where an ActorFactory builds its node; nothing reads it.
 */
public interface ActorContext {
}
