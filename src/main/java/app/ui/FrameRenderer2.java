/*
 * Lets a renderer choose a sprite for a node and draw it inside a given rectangle.
 */
package app.ui;

public interface FrameRenderer2 extends CellEditor {
    Node pickSprite(Node node);

    void drawSprite(Node node, int x, int y, int width, int height);
}
