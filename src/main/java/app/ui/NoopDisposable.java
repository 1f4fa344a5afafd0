/*
 * A 4 by 4 Pixmap in the given pixel format whose dispose call is overridden to do nothing.
 */
package app.ui;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;

/**
 * A content whose dispose does nothing.
 */
public final class NoopDisposable extends Pixmap {
    public NoopDisposable(Format pixelFormat) {
        super(4, 4, pixelFormat);
    }

    @Override
    public final void dispose() {
    }
}
