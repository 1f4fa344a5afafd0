package app.ui;

/**
 * The owner of a ShapeRegistry; the files in the build read nothing of it.
 */
public class Blend {
}
