/*
 * Mutable holder for size and stat values; every field starts at zero.
 */
package app.ui;

public final class Stats {
  public int width = 0;
  public int height = 0;
  public int health = 0;
  public int attack = 0;
  public int defense = 0;
  public int speed = 0;
  public int luck = 0;
}
