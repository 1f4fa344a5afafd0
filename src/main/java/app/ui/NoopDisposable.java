package app.ui;

/**
 * A content whose dispose does nothing.
 */
public final class NoopDisposable extends Content {
    public NoopDisposable(PixelFormat pixelFormat) {
        // Size is fixed at 4 by 4; only the pixel format varies.
        super(4, 4, pixelFormat);
    }

    @Override
    public final void dispose() {
    }
}
