package app.ui;

/**
 * One scene state of the stage layout.
 */
public final class Scene2 {
   public SceneInfo info;
}
