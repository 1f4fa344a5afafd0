/*
 * Holds a float that always stays within 0.1 to 5.0 and starts at 1.0. Every write goes through
 * clamp, which maps NaN to the lower bound. setValue dispatches changeEvent only when the clamped
 * result differs from the stored value.
 */
package app.ui;

public final class ClampedFloatValue extends ValueBase {
    public float value;
    public final float minValue;
    public final float maxValue;

    public ClampedFloatValue() {
        super();
        final float minValue = 0.1F;
        final float maxValue = 5.0F;
        final float defaultValue = 1.0F;
        if (Float.isNaN(minValue)) {
            throw new IllegalArgumentException("minValue is NaN");
        }
        else if (Float.isNaN(maxValue)) {
            throw new IllegalArgumentException("maxValue is NaN");
        }
        else {
            this.minValue = minValue;
            this.maxValue = maxValue;
            // The default also passes through clamp, so the starting value obeys the same bounds
            // as later writes.
            this.value = this.clamp(defaultValue);
        }
    }

    @Override
    public final float getMinValue() {
        return this.minValue;
    }

    @Override
    public final float getMaxValue() {
        return this.maxValue;
    }

    @Override
    public final float getValue() {
        return this.value;
    }

    @Override
    public final void setValue(final float value) {
        final float clampedValue = this.clamp(value);
        // A write that clamps to the current value sends no event: with value already 5.0,
        // setValue(7.0) clamps to 5.0 and nothing is dispatched.
        if (this.value != clampedValue) {
            this.value = clampedValue;
            UiNotifier.dispatch(changeEvent);
        }
    }

    public final float clamp(final float value) {
        // NaN is caught first because Math.min and Math.max would pass NaN through; otherwise
        // clamp(0.0) gives 0.1 and clamp(9.0) gives 5.0.
        return Float.isNaN(value) ? this.minValue : Math.max(this.minValue, Math.min(this.maxValue, value));
    }
}
