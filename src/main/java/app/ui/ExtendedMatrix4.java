/*
 * A Matrix4 that also carries a context id, a list of extras and a baseScale fixed at 1. cpy keeps
 * the id and the extras.
 */
package app.ui;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Array;

public final class ExtendedMatrix4 extends Matrix4 {
    public final Array extras = new Array();
    public int contextId;
    public final float baseScale;

    public ExtendedMatrix4() {
        idt();
        this.contextId = 0;
        this.baseScale = 1.0f;
    }

    public ExtendedMatrix4(int id, Matrix4 delegate) {
        this.contextId = id;
        set(delegate);
        this.baseScale = 1.0f;
    }

    @Override
    public final Matrix4 cpy() {
        ExtendedMatrix4 copy = new ExtendedMatrix4(this.contextId, new Matrix4(this));
        // addAll copies element references, so the copy has its own list but shares the elements.
        copy.extras.addAll(this.extras);
        return copy;
    }
}
