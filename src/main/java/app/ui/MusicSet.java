package app.ui;

/**
 * A set of music tracks (GameAssets.DEFAULT_MUSIC); nothing in the tree reads one.
 */
public class MusicSet {
}
