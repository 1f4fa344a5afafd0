/*
 * Base for easing curves: each subclass maps a progress value through ease, and lerp uses that
 * result to blend between two bounds. The static block constructs the whole set of curves in a
 * fixed order but keeps only LINEAR, LINEAR_ALIAS and SHORT_CURVE in fields.
 */
package app.ui;

public abstract class Easing {

    public static final NoneEase NONE_CURVE = new NoneEase();
    public static final LinearEase LINEAR;
    public static final SpringInEase SHORT_CURVE;
    public static final LinearEase LINEAR_ALIAS;

    static {
        new ConstantEase();
        new StepEase();
        // Both fields point to one LinearEase instance.
        LINEAR_ALIAS = LINEAR = new LinearEase();
        new PowerInEase(2);
        new PowerOutEase(2);
        new ElasticEase(2);
        new SmoothStepEase();
        new SmootherStepEase();
        new PowerInEase(3);
        new PowerOutEase(3);
        new ElasticEase(3);
        new CircInEase();
        new CircOutEase();
        new PowerInEase(4);
        new PowerOutEase(4);
        new ElasticEase(4);
        new PowerInEase(5);
        new PowerOutEase(5);
        new ElasticEase(5);
        new SineInEase();
        new SineOutEase();
        new SineEase();
        new SpringInEase(2.0f, 10.0f);
        new SpringOutEase(2.0f, 10.0f);
        new SpringInOutEase(2.0f, 10.0f);
        SHORT_CURVE = new SpringInEase(2.0f, 5.0f);
        new SpringOutEase(2.0f, 5.0f);
        new SpringInOutEase(2.0f, 5.0f);
        new ExpoInEase();
        new ExpoOutEase();
        new ExpoInOutEase();
        new WobbleInEase(2.0f, 10.0f, 7, 1.0f);
        new WobbleOutEase(2.0f, 10.0f, 6, 1.0f);
        new WobbleInOutEase(2.0f, 10.0f, 7, 1.0f);
        new BackInEase(1.5f);
        new BackOutEase(2.0f);
        new BackInOutEase(2.0f);
        new BounceInEase(4);
        new BounceOutEase(4);
        new BounceEase(4);
    }

    public abstract float ease(final float t);

    /**
     * Scales the eased value over the range: lerp(10, 20, t) where ease(t) is 0.25 gives 10 + 0.25
     * * 10 = 12.5; an eased value outside 0 to 1 lands outside the bounds.
     */
    public final float lerp(float aLower, float aUpper, float aT) {
        return aLower + ease(aT) * (aUpper - aLower);
    }
}
