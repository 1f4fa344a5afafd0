/*
 * Reads and writes SceneCamera properties by numeric channel. Qs0 sets a property from the values
 * array, and uk0 copies the same property back into it, returning how many floats it wrote.
 * Channels 1 to 3 are single position axes, 4 is the whole position, 5 yaw, 6 pitch, 7 distance, 8
 * tilt, 9 pivot and 10 offset. The target is cast to SceneCamera, so any other target throws
 * ClassCastException. Unknown channels do nothing, returning 0 from uk0, when assertions are off,
 * and throw AssertionError when they are on.
 */
package app.ui;

public final class VectorAccessor implements rg {
    /**
     * True when assertions are off; unknown channels are then ignored instead of throwing.
     */
    private static final boolean assertionsOff = !VectorAccessor.class.desiredAssertionStatus();

    @Override
    public final void Qs0(Object target, int type, float[] values) {
        SceneCamera camera = (SceneCamera) target;
        wr vector;
        float value;
        switch (type) {
            // Single-axis channels keep the other two coordinates from the current position, so
            // only values[0] is read.
            case 1:
                value = values[0];
                vector = camera.position;
                camera.setPosition(value, vector.y, vector.z);
                return;
            case 2:
                vector = camera.position;
                camera.setPosition(vector.x, values[0], vector.z);
                return;
            case 3:
                vector = camera.position;
                camera.setPosition(vector.x, vector.y, values[0]);
                return;
            // Channel 4 breaks rather than returns, so it reaches the update call after the
            // switch, as channel 9 does.
            case 4:
                camera.setPosition(values[0], values[1], values[2]);
                break;
            case 5:
                // rotate by the difference to the current yaw
                value = values[0];
                vector = wr.Y;
                camera.up.J20(vector);
                // Rotation uses the difference from the stored yaw, so a stored 30 and a new 45
                // rotate by 15 around the pivot before 45 is stored.
                camera.rotateAround(camera.pivot, vector, value - camera.yaw);
                camera.yaw = value;
                camera.update(true);
                return;
            case 6:
                camera.setPitch(values[0], true);
                return;
            case 7:
                // Distance is stored first, then the current position is passed back to
                // setPosition so it runs again after the change.
                camera.distance = values[0];
                vector = camera.position;
                camera.setPosition(vector.x, vector.y, vector.z);
                camera.update(true);
                return;
            case 8:
                camera.tilt = values[0];
                camera.update(true);
                return;
            case 9:
                camera.setPivot(values[0], values[1], values[2]);
                break;
            case 10:
                // Offset is set from three values, then the current position goes back through
                // setPosition as for distance.
                camera.offset.Hs0(values[0], values[1], values[2]);
                vector = camera.position;
                camera.setPosition(vector.x, vector.y, vector.z);
                return;
            default:
                if (assertionsOff) {
                    return;
                }

                throw new AssertionError();
        }

        // Reached only by channels 4 and 9; every other channel returns inside the switch.
        camera.update(true);
    }

    @Override
    public final int uk0(Object target, int type, float[] values) {
        SceneCamera camera = (SceneCamera) target;
        wr vector;
        switch (type) {
            // Each case writes from index 0 and returns the count written: 1 for scalar channels
            // and 3 for channels 4, 9 and 10, which need room for 3 floats.
            case 1:
                values[0] = camera.position.x;
                return 1;
            case 2:
                values[0] = camera.position.y;
                return 1;
            case 3:
                values[0] = camera.position.z;
                return 1;
            case 4:
                vector = camera.position;
                values[0] = vector.x;
                values[1] = vector.y;
                values[2] = vector.z;
                return 3;
            case 5:
                // Yaw is the value last stored by channel 5 of Qs0.
                values[0] = camera.yaw;
                return 1;
            case 6:
                values[0] = camera.pitch;
                return 1;
            case 7:
                values[0] = camera.distance;
                return 1;
            case 8:
                values[0] = camera.tilt;
                return 1;
            case 9:
                vector = camera.pivot;
                values[0] = vector.x;
                values[1] = vector.y;
                values[2] = vector.z;
                return 3;
            case 10:
                vector = camera.offset;
                values[0] = vector.x;
                values[1] = vector.y;
                values[2] = vector.z;
                return 3;
            default:
                // An unknown channel writes nothing and returns 0 when assertions are off.
                if (assertionsOff) {
                    return 0;
                } else {
                    throw new AssertionError();
                }
        }
    }
}
