package app.ui;

/**
 * An int value kept between a minimum and a maximum.
 */
public interface IntRange {
   int getMinValue();

   int getMaxValue();

   int getValue();

   void setValue(int value);
}
