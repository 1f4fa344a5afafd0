/*
 * Consumes six shorts, twelve bytes, from the buffer's position and keeps only the first and
 * third.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class BufferHeader2
{
  public final short first;
  public final short last;

  public BufferHeader2(ByteBuffer buffer)
  {
    this.first = buffer.getShort();

    buffer.getShort();
    this.last = buffer.getShort();

    buffer.getShort();

    buffer.getShort();
    buffer.getShort();
  }
}
