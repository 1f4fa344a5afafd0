/*
 * Two preallocated BufferPair objects plus a public index starting at zero.
 */
package app.ui;

public final class BufferPair2 {
   public int index = 0;
   public final BufferPair[] buffers = new BufferPair[]{new BufferPair(), new BufferPair()};
}
