/*
 * Contract for a source that reports a size and an offset, and maps one short index to another.
 */
package app.ui;

public interface IndexedSource {
    int size();

    short getOffset();

    short mapIndex(short index);
}
