/*
 * Base tile data where subclasses supply the kind; offset and level default to zero, and the index
 * and value arrays default to new empty arrays.
 */
package app.ui;

public abstract class AbstractTileData
  extends TileBase
{
  public abstract byte getKind();

  public int getOffset()
  {
    return 0;
  }

  public byte getLevel()
  {
    return 0;
  }

  public short[] getIndices()
  {
    return new short[0];
  }

  public TypedValue[] getValues()
  {
    return new TypedValue[0];
  }
}
