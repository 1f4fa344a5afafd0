package app.ui;

import com.badlogic.gdx.math.Vector3;
import java.nio.ByteBuffer;

/**
 * One sprite of a sprite sheet: where its data lies in source and the positions it refers to.
 */
public final class SpriteEntry {
   public int index;
   public short id;
   public short layer;
   public Vector3 offset;
   public short frames;
   public byte flags;
   public int origin;
   public ByteBuffer source;
   public final IntList refs = new IntList();
}
