package app.ui;

/**
 * A part of the game's state that is registered by its type (see TypeRegistry).
 */
public abstract class Component {
}
