/*
 * Callbacks for a resize to a width and height, a move to x and y, and completion.
 */
package app.ui;

public interface RenderListener {
   void onResize(int width, int height);

   void onMove(int x, int y);

   void onFinish();
}
