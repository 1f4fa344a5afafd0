/*
 * Marker interface for iterables that adds no members of its own.
 */
package app.ui;

public interface ChunkIterable extends Iterable {
}
