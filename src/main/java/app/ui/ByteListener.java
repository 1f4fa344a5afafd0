package app.ui;

/**
 * Told of each byte event of a source.
 */
public interface ByteListener {
   void onEvent(byte value);
}
