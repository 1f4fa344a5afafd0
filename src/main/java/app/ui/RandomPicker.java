/*
 * Declares picking one value from a given set of ints or floats.
 */
package app.ui;

public abstract class RandomPicker {

   public abstract Integer pickInt(int... values);

   public abstract Float pickFloat(float... values);
}
