package app.ui;

/**
 * Base of a set of game assets (GameAssets); nothing in the tree reads one.
 */
public class AssetSet {
}
