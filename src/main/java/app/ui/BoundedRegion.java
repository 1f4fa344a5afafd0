/*
 * A Region that also carries a start point and an end point. The four-argument constructor sets
 * the start to 0,0 and the end to the raw maxima; the other constructor takes all four values.
 */
package app.ui;

public final class BoundedRegion extends Region
{
    public final int startX;
    public final int startY;
    public final int endX;
    public final int endY;
    /**
     * Neither constructor assigns these arrays, so they stay null until set elsewhere.
     */
    public int[] xCoords;
    public int[] yCoords;

    public BoundedRegion(int minX, int minY, int rawMaxX, int rawMaxY)
    {
        super(minX, minY, rawMaxX, rawMaxY);
        this.startX = 0;
        this.startY = 0;
        this.endX = rawMaxX;
        this.endY = rawMaxY;
    }

    public BoundedRegion(int minX, int minY, int rawMaxX, int rawMaxY, int startX, int startY, int endX, int endY)
    {
        super(minX, minY, rawMaxX, rawMaxY);
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }
}
