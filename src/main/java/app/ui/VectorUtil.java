/*
 * Creates a new Vector3 with t's components, and fails fast when r is null.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import java.util.Objects;

public abstract class VectorUtil {
     public static Vector3 copy(final Vector3 r, final Vector3 t) {
          Objects.requireNonNull(r);
          return new Vector3(t);
     }
}
