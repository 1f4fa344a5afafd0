/*
 * Wraps a Tintable and splits a destination region into a grid of tiles. tileRegion counts how
 * many tiles fit along each scaled axis and passes the counts to tiler. tiler is the delegate when
 * it is Drawable, and otherwise this object's tileRegionWith. Sizes and plain drawing go to the
 * delegate, and tinting returns a new wrapper with the same bounds and flags.
 */
package app.ui;

public final class TilingDelegate implements Tintable, Repeatable, Drawable {

    public final Tintable delegate;
    public final Bounds bounds;
    public final boolean scaleX, scaleY;
    public final Drawable tiler;

    public TilingDelegate(Tintable delegate, Bounds bounds, boolean scaleX, boolean scaleY) {
        // At least one axis must scale; with assertions enabled, both false fails here.
        assert scaleX || scaleY;
        this.delegate = delegate;
        this.bounds = bounds;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        if (delegate instanceof Drawable) {
            this.tiler = (Drawable)delegate;
        }
        else {
            this.tiler = this;
        }
    }

    @Override
    public int getTileWidth() {
        return delegate.getTileWidth();
    }

    @Override
    public int getTileHeight() {
        return delegate.getTileHeight();
    }

    @Override
    public void drawRegion(Canvas dst, int destX, int destY) {
        delegate.drawRegion(dst, destX, destY);
    }

    @Override
    public void tileRegion(Filter dst, int destX, int destY, int destW, int destH) {
        // For example, destW 100 with 32-wide tiles gives 3 columns. A region narrower than one
        // tile still gets 1, and an axis that does not scale uses 1.
        int n = scaleX ? Math.max(1, destW / delegate.getTileWidth()) : 1;
        int m = scaleY ? Math.max(1, destH / delegate.getTileHeight()) : 1;
        tiler.tileRegionWith(dst, destX, destY, destW, destH, n, m);
    }

    @Override
    public void tileRegionWith(Filter dst, int destX, int destY, int destW, int destH, int n, int m) {
        int lY = destY;
        // Rows count down, so each takes the remaining height divided by the rows left; 100 over 3
        // rows gives 33, 33 and 34.
        for (int j = m; j > 0; --j) {
            int h = destH / j;
            int lX = destX;
            for (int i = 0; i < n; ++i) {
                // Columns use cumulative end points, so 100 over 3 gives 33, 33 and 34, and the
                // widths sum to destW.
                int w = (destX + ((i + 1) * destW / n)) - lX;
                // Each cell goes back to the delegate's own tileRegion.
                delegate.tileRegion(dst, lX, lY, w, h);
                lX += w;
            }
            lY += h;
            destH -= h;
        }
    }

    @Override
    public Bounds getBounds() {
        return bounds;
    }

    @Override
    public Tintable withSource(Color2 color) {
        return new TilingDelegate(delegate.withSource(color), bounds, scaleX, scaleY);
    }

    @Override
    public TrackSource getPalette() {
        // No palette is exposed; this always returns null.
        return null;
    }
}
