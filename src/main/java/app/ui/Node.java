package app.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import java.util.ArrayList;

/**
 * The widget base: a box in window coordinates (y grows downward) with children, a style by name
 * and its background. layout places the children, and validate lays out the whole tree; paint
 * draws the widget with draw, then its children.
 */
public class Node {
   public Node parent;
   public final ArrayList<Node> children = new ArrayList<>();
   public int posX;
   public int posY;
   public int width;
   public int height;
   public boolean visible = true;
   public Style style = Style.NONE;
   public Background background;
   /** The batch of the frame being drawn. */
   public Batch batch;
   /** What the node was last drawn with; null until it has been drawn. */
   public Graphics graphics;
   /** Set when the layout must be done again. */
   public boolean invalid = true;
   /**
    * Sizes set on the node itself, in place of what its content asks for; -1 where none is set.
    */
   public int minWidth = -1, minHeight = -1, prefWidth = -1, prefHeight = -1, maxWidth = -1, maxHeight = -1;
   public boolean focusable = true;

   public void setStyle(String name) {
      style = Theme.get(name);
      background = style.background == null ? null : new Background(style.background);
      readAttributes(new TreeContext(name));
      invalidate();
   }

   /**
    * Reads what the widget takes from its style's attributes.
    */
   public void readAttributes(TreeContext context) {
      applyAttributes(context);
   }

   public void applyAttributes(TreeContext context) {
   }

   /**
    * Marks the layout of this node and of those above it to be done again.
    */
   public final void invalidate() {
      for (Node node = this; node != null && !node.invalid; node = node.parent) {
         node.invalid = true;
      }
   }

   /**
    * Lays out this node, then everything under it.
    */
   public final void validate() {
      invalid = false;
      layout();
      for (int i = 0; i < children.size(); ++i) {
         children.get(i).validate();
      }
   }

   /**
    * Fits a size between a least and a most; a most of 0 or less sets no bound.
    */
   public static int fit(int min, int preferred, int max) {
      return Math.max(min, max > 0 ? Math.min(preferred, max) : preferred);
   }

   /**
    * Adds the child at the end, taking it from any parent it had.
    */
   public void addChild(Node child) {
      insert(children.size(), child);
   }

   public void insert(int index, Node child) {
      if (child.parent != null) {
         if (child.parent == this && children.indexOf(child) < index) {
            --index;
         }
         child.parent.removeChild(child);
      }
      child.parent = this;
      children.add(index, child);
      invalidate();
   }

   public boolean removeChild(Node child) {
      if (children.remove(child)) {
         child.parent = null;
         invalidate();
         return true;
      }
      return false;
   }

   /**
    * Adds the child and returns this node, so that a row can be built in one expression.
    */
   public Node with(Node child) {
      addChild(child);
      return this;
   }

   public final int childCount() {
      return children.size();
   }

   public final Node child(int index) {
      return children.get(index);
   }

   /**
    * Moves the node and everything under it.
    */
   public void setPosition(int x, int y) {
      int dx = x - posX;
      int dy = y - posY;
      posX = x;
      posY = y;
      for (Node child : children) {
         child.setPosition(child.posX + dx, child.posY + dy);
      }
   }

   public void setSize(int width, int height) {
      if (this.width != width || this.height != height) {
         this.width = width;
         this.height = height;
         invalidate();
      }
   }

   public final int getHorizontalPadding() {
      return 2 * style.padding;
   }

   public final int getInnerX() {
      return posX + style.padding;
   }

   public final int getInnerY() {
      return posY + style.padding;
   }

   public final int getInnerWidth() {
      return Math.max(0, width - 2 * style.padding);
   }

   public final int getInnerHeight() {
      return Math.max(0, height - 2 * style.padding);
   }

   /**
    * The style name that this kind of widget has when none is set.
    */
   public String getThemeName() {
      return null;
   }

   public int getWidth() {
      return width;
   }

   public int getHeight() {
      return height;
   }

   public final void setMinSize(int width, int height) {
      minWidth = width;
      minHeight = height;
      invalidate();
   }

   public final void setPrefSize(int width, int height) {
      prefWidth = width;
      prefHeight = height;
      invalidate();
   }

   public final void setMaxSize(int width, int height) {
      maxWidth = width;
      maxHeight = height;
      invalidate();
   }

   public int getMinWidth() {
      return minWidth >= 0 ? minWidth : getPrefWidth();
   }

   public int getMinHeight() {
      return minHeight >= 0 ? minHeight : getPrefHeight();
   }

   public int getMaxWidth() {
      return maxWidth >= 0 ? maxWidth : getPrefWidth();
   }

   public int getMaxHeight() {
      return maxHeight >= 0 ? maxHeight : getPrefHeight();
   }

   /**
    * The room the content needs inside the padding.
    */
   public int getContentWidth() {
      return 0;
   }

   public int getContentHeight() {
      return 0;
   }

   public int getPrefWidth() {
      return prefWidth >= 0 ? prefWidth : getContentWidth() + getHorizontalPadding();
   }

   public int getPrefHeight() {
      return prefHeight >= 0 ? prefHeight : getContentHeight() + 2 * style.padding;
   }

   /**
    * Takes the preferred size and lays out.
    */
   public void pack() {
      setSize(getPrefWidth(), getPrefHeight());
      validate();
   }

   /**
    * Places the children; validate then lays out each of them.
    */
   public void layout() {
   }

   public final boolean contains(int x, int y) {
      return x >= posX && y >= posY && x < posX + width && y < posY + height;
   }

   /**
    * Offers a mouse event to the topmost visible node under it, then to that node's parents, until
    * one takes it; returns whether one did.
    */
   public boolean dispatch(InputEvent event) {
      if (!visible) {
         return false;
      }
      for (int i = children.size() - 1; i >= 0; --i) {
         Node child = children.get(i);
         if (child.contains(event.x, event.y) && child.dispatch(event)) {
            return true;
         }
      }
      return acceptsEvent(event) && handleInput(event);
   }

   /**
    * Whether the node takes this event at all; one it refuses goes on to its parent.
    */
   public boolean acceptsEvent(InputEvent event) {
      return true;
   }

   /**
    * Called with the drawing context when the node is put on the screen.
    */
   public void onAttach(Graphics graphics) {
   }

   public final boolean isFocusable() {
      return focusable;
   }

   public final void setFocusable(boolean focusable) {
      this.focusable = focusable;
   }

   /**
    * Whether the node is this one or lies inside it.
    */
   public final boolean isDescendantOf(Node ancestor) {
      for (Node node = this; node != null; node = node.parent) {
         if (node == ancestor) {
            return true;
         }
      }
      return false;
   }

   /**
    * The topmost node of the tree that this node is in.
    */
   public final Node getRoot() {
      Node root = this;
      while (root.parent != null) {
         root = root.parent;
      }
      return root;
   }

   /**
    * Takes the keyboard focus of the root that this node is shown in.
    */
   public void onFocus() {
      Node root = getRoot();
      if (root instanceof Canvas) {
         Canvas canvas = (Canvas) root;
         if (canvas.focus != null && canvas.focus != this) {
            canvas.focus.onBlur();
         }
         canvas.focus = this;
      }
   }

   /**
    * Called when the focus moves from this node to another.
    */
   public void onBlur() {
   }

   /**
    * Handles an event that reached this node; true when it was used.
    */
   public boolean handleInput(InputEvent event) {
      return false;
   }

   public void paint(Graphics context) {
      if (!visible) {
         return;
      }
      batch = context.batch;
      graphics = context;
      draw(context);
      for (Node child : children) {
         child.paint(context);
      }
   }

   /**
    * Draws this widget itself: by default its background.
    */
   public void draw(Graphics context) {
      if (background != null) {
         background.draw(batch, posX, posY, width, height);
      }
   }
}
