/*
 * Divides extent by scale times the cosine of angle in radians; e.g. angle 0, scale 2 and extent
 * 10 give 5.
 */
package app.ui;

public abstract class ProjectionMath {

    public static double divideByCosine(double angle, double scale, double extent)
    {
        final double correctScale = scale * Math.cos(angle);
        return extent / correctScale;
    }
}
