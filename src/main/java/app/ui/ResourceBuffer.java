/*
 * Holds nine slots each of emitters, handles and track buffers; disposeAll disposes every non-null
 * emitter and every non-null buffer's texture, then nulls all nine slots in the three arrays.
 */
package app.ui;

import java.util.Arrays;
import java.util.Objects;

public final class ResourceBuffer
{ public static final Content[] emptyEmitters=new Content[9];
  public static final TrackSource[] emptyBuffers=new TrackSource[9];

  public static void disposeBuffer(final TrackSource buffer)
  { buffer.texture.dispose();
  }

  /**
   * Starts as the shared static array, not a per-instance one.
   */
  public Content[]       emitters=emptyEmitters;
  public byte            flags;
  public final EmitterHandle[] handles=new EmitterHandle[9];
  public TrackSource[]          buffers=emptyBuffers;
  public final void disposeAll()
  { Arrays.stream(emitters).filter(Objects::nonNull).forEach(Content::dispose);
    Arrays.stream(buffers ).filter(Objects::nonNull).forEach(ResourceBuffer::disposeBuffer);
    for(int i=0;i<9;i++)
    { emitters[i]=null; handles[i]=null; buffers[i]=null; }
  }
}
