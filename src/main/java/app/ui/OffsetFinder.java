package app.ui;

/**
 * Finds an offset inside the bytes of a loaded file.
 */
public abstract class OffsetFinder {
    public abstract int findOffset(FileSource source);
}
