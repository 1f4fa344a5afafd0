/*
 * Returns sin(n·π/2): 0 gives 0, 0.5 about 0.707, 1 gives 1.
 */
package app.ui;

import com.badlogic.gdx.math.MathUtils;

public final class SineEase extends Easing
{
    @Override
    public final float ease(float n)
    {
        return MathUtils.sin(n * 1.5707964F);
    }
}
