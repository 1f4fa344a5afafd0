package app.ui;

/**
 * Finds the file that a path names.
 */
public interface Resolver {
   FileResolver findFile(String path);
}
