package app.ui;

/**
 * What a render queue entry draws from; the sorters only ask whether an entry has one.
 */
public interface RenderSource {
}
