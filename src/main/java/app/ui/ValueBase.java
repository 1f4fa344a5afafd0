package app.ui;

/**
 * A float value kept between a minimum and a maximum; changeEvent tells the listeners.
 */
public abstract class ValueBase extends ChangeSource {
   public final Runnable changeEvent = () -> UiNotifier.notifyChanged(listeners);

   public abstract float getMinValue();

   public abstract float getMaxValue();

   public abstract float getValue();

   public abstract void setValue(float value);
}
