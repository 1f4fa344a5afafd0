/*
 * Three global int counters kept as static fields, each starting at zero.
 */
package app.ui;

public abstract class Tallies {
   public static int counterA;
   public static int counterB;
   public static int counterC;
}
