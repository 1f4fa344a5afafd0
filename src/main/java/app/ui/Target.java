package app.ui;

/**
 * What an action is aimed at, known by its id.
 */
public class Target {
   public int id;
}
