/*
 * Holds default sound and music sets, built once when the class loads.
 */
package app.ui;

public final class GameAssets extends AssetSet {
    public static final SoundSet DEFAULT_SOUNDS = new SoundSet();
    public static final MusicSet DEFAULT_MUSIC = new MusicSet();
}
