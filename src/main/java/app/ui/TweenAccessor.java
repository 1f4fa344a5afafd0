package app.ui;

/**
 * Reads and writes the values of one kind of tween target. The tween type picks which values;
 * getValues returns how many it wrote.
 */
public interface TweenAccessor {
    public int getValues(Object target, int tweenType, float[] returnValues);

    public void setValues(Object target, int tweenType, float[] newValues);
}
