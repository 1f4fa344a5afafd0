/*
 * Holds an int with a fixed minimum and a changeable maximum, and tells its listeners when
 * setValue changes the value.
 */
package app.ui;

public final class BoundedIntValue extends ChangeSource implements IntRange {

    public final int minValue;
    public int maxValue;
    public int value;

    public BoundedIntValue(int minValue, int maxValue, int value) {
        // Only the bounds are checked here; the start value is stored as given.
        if (maxValue < minValue) {
            throw new IllegalArgumentException("maxValue < minValue");
        }
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.value = value;
    }

    @Override
    public int getMaxValue() {
        return maxValue;
    }

    @Override
    public int getMinValue() {
        return minValue;
    }

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public void setValue(int value) {
        // Setting the same value returns early, so listeners are told only of real changes.
        if (this.value == value) {
            return;
        }
        this.value = value;
        UiNotifier.notifyChanged(listeners);
    }
}
