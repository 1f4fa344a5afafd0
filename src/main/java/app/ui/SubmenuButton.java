/*
 * Button labelled "submenubtn" that registers itself on creation. When run, it asks its menu to
 * show the submenu at its index, passing the parent menu and itself.
 */
package app.ui;

public final class SubmenuButton extends EventContext implements Runnable {
   public final RenderContext2 menu;
   public final int index;
   public final Processor parentMenu;

   public SubmenuButton(Processor parent, RenderContext2 menu, int index) {
      super(parent);
      this.parentMenu = parent;
      this.menu = menu;
      this.index = index;
      this.register(this);
   }

   @Override
   public final String getLabel() {
      return "submenubtn";
   }

   @Override
   public final void run() {
      this.menu.showSubmenu(this.index, this.parentMenu, this, true);
   }
}
