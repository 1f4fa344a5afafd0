/*
 * Input queries for key state, typed characters, and whether a pointer hits or triggers a given
 * point or rectangular region.
 */
package app.ui;

public interface InputHandler2 {
  boolean isKeyDown(int keyCode);

  boolean isKeyUp(int keyCode);

  boolean isCharTyped(char ch);

  boolean isRegionInside(int x, int y, int width, int height);

  boolean isRegionOverlapping(int x, int y, int width, int height);

  boolean isTriggered(int x, int y, int button);

  boolean isPointInside(int x, int y);

  boolean isPointInsideFloat(float x, float y);
}
