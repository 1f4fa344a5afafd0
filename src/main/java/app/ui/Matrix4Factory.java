/*
 * Pool whose newObject creates a fresh libGDX Matrix4 on each call.
 */
package app.ui;

import com.badlogic.gdx.math.Matrix4;

public final class Matrix4Factory extends Pool
{
  @Override
  public final Object newObject()
  {
    return new Matrix4();
  }
}
