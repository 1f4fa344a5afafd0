/*
 * A Button whose reported width and height are plain fields; layout pins the min, preferred and
 * max sizes to them.
 */
package app.ui;

public final class ResizableWidget extends Button {
   public int width;
   public int height;

   public ResizableWidget(String name) {
      super(name);
   }

   public ResizableWidget(String name, int width, int height) {
      super(name);
      this.width = width;
      this.height = height;
   }

   @Override
   public void onAttach(Graphics graphics) {
   }

   @Override
   public int getWidth() {
      return this.width;
   }

   @Override
   public int getHeight() {
      return this.height;
   }

   @Override
   public boolean acceptsEvent(InputEvent event) {
      // Key code 66 while KeyUtil.isHeld reports the modifiers held is refused; every other event
      // goes to Button.
      return KeyUtil.isHeld(event.modifiers) && event.keyCode == 66 ? false : super.acceptsEvent(event);
   }

   @Override
   public void layout() {
      // Both sides must be positive, so a widget from the one-argument constructor (0 by 0) keeps
      // its inherited sizes.
      if (this.width > 0 && this.height > 0) {
         this.setMinSize(this.width, this.height);
         this.setPrefSize(this.width, this.height);
         this.setMaxSize(this.width, this.height);
      }
   }

   @Override
   public void setSize(int width, int height) {
      // Only stores the values; min, pref and max follow at the next layout.
      this.width = width;
      this.height = height;
   }
}
