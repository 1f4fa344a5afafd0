/*
 * A tween accessor for BoneNode targets that handles only flag 1, with one parameter, a rotation
 * angle whose start value is 0.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Matrix4;

public final class Matrix4Applier implements TweenAccessor {
    static {
        new Quaternion();
    }

    @Override
    public final void applyTransform(Object target, int flags, float[] parameters) {
        BoneNode node = (BoneNode) target;
        if (flags == 1) {
            float angle = parameters[0];
            Matrix4 transform = node.transform;
            Vector3 axis = node.axis;
            // A zero angle skips the rotation; otherwise the axis and angle fill the shared
            // Matrix4.FE quaternion, which is then passed to transform.PS.
            if (angle != 0.0F) {
                Quaternion rotation = Matrix4.FE;
                rotation.set(axis.x, axis.y, axis.z, angle);
                transform.PS(rotation);
            }
        } else {
            assert false;
        }
    }

    @Override
    public final int getParamCount(Object target, int flags, float[] vars) {
        final int targetValues;
        BoneNode node = (BoneNode) target;
        // Reports one value for flag 1 and none for any other flag.
        if (flags != 1) {
            assert false;
            targetValues = 0;
        } else {
            vars[0] = 0.0F;
            targetValues = 1;
        }
        return targetValues;
    }
}
