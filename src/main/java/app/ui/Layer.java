package app.ui;

/**
 * One layer of a LayoutState; the files in the build read nothing of it.
 */
public class Layer {
}
