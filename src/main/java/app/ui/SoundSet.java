package app.ui;

/**
 * A set of sounds (GameAssets.DEFAULT_SOUNDS); nothing in the tree reads one.
 */
public class SoundSet {
}
