/*
 * Three sprite modes, declared as single, random and animated, which fixes their ordinals as 0 to
 * 2.
 */
package app.ui;

public enum SpriteMode {
    single,
    random,
    animated
}
