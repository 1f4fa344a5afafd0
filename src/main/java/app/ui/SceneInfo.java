package app.ui;

/**
 * What a scene state is; states of higher priority sort first.
 */
public final class SceneInfo {
   public short priority;
}
